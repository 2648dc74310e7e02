package valmelia;

import android.view.SubMenu;

import androidx.annotation.RestrictTo;

/**
 * {@link SubMenu} part of support-only menu functionality.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface SubMenuCompat extends MenuCompatBase, SubMenu {
}
