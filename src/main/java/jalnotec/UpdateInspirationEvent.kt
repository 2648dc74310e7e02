/*
 * Event carrying one AiArtInspiration; as a data class, it compares by value.
 */
package jalnotec

import com.syrovio.generator.module.aiart.bean.response.AiArtInspiration

data class UpdateInspirationEvent(val inspiration: AiArtInspiration)
