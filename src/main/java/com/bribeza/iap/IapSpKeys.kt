/*
 * Holds the string keys under which the purchase module keeps its stored values: purchased items,
 * purchase page show counts, orders and product details not yet reported to the server, and the
 * purchase configuration with its update time.
 */
package com.bribeza.iap

object IapSpKeys {


    /**
     * 已购买商品信息
     */
    var purchasedItemInfoKey = "sp_iap_purchased_item_info"

    /**
     * 显示购买页面的次数
     */
    const val SHOW_PURCHASE_PAGE_COUNT = "sp_iap_show_purchase_page_count"

    /**
     * 待服务上报的订单信息
     */
    const val UN_NOTIFY_SERVER_ORDER_INFO = "sp_iap_un_notify_server_order_info_str"

    const val UN_NOTIFY_PRODUCT_DETAILS = "sp_iap_un_notify_product_details_str"

    // 配置更新时间
    var updateConfigTimeKey = "sp_iap_update_config_time"


    /**
     * 内购配置的数据
     */
    const val PURCHASE_CONFIG_DATA = "sp_iap_purchase_config_data"


}
