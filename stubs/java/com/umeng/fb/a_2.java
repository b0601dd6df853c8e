/*
 * Stand-in for the feedback service's ways of telling a reply (not rebuilt).
 */
package com.umeng.fb;

public enum a_2 {
    NotificationBar
}
