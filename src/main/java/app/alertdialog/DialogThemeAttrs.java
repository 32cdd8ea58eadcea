/*
 * Exposes the bottom sheet style resource id as one constant.
 */
package app.alertdialog;

import com.brarelio.pdfreader.androidapp.R;

/** The theme of the alert bottom sheets (res/values/alertdialog.xml). */
public final class DialogThemeAttrs {
    public static final int BottomSheetAlertTheme = R.style.BottomSheetAlertTheme;
}
