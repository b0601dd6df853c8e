/*
 * Holds int constants under resource-style names, read by other code as fixed identifiers; the
 * class declares no methods.
 */
package com.velrivio.resid;

public final class UmengResIds {
    /**
     * These are compile-time constants, copied into each class that reads them, so a changed value
     * here needs those classes recompiled.
     */
    public static final int umeng_common_info_interrupt = 2131099649;
    public static final int umeng_common_action_info_exist = 2131099648;
    public static final int umeng_common_action_pause = 2131099650;
    public static final int umeng_common_action_continue = 2131099651;
    public static final int umeng_common_action_cancel = 2131099652;
    public static final int umeng_common_download_notification_prefix = 2131099653;
    public static final int umeng_common_network_break_alert = 2131099654;
    public static final int umeng_common_download_failed = 2131099655;

    public static final int UMBreak_Network = 2131099656;
    public static final int UMUpdateTitle = 2131099657;
    public static final int UMNewVersion = 2131099658;
    public static final int UMUpdateSize = 2131099659;
    public static final int UMTargetSize = 2131099660;
    public static final int UMGprsCondition = 2131099661;
    public static final int UMUpdateNow = 2131099662;
    public static final int UMAppUpdate = 2131099663;
    public static final int UMNotNow = 2131099664;
    public static final int UMToast_IsUpdating = 2131099665;
    public static final int UMDialog_InstallAPK = 2131099666;

    /**
     * Assigned in a static initializer rather than inline, so unlike the fields above it is not a
     * compile-time constant: readers fetch it at run time, and it cannot serve as a switch case
     * label.
     */
    public static final int no_network_connection_toast;

    static {
        no_network_connection_toast = 2131099667;
    }
}
