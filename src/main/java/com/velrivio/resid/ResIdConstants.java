/*
 * Final class with no members.
 */
package com.velrivio.resid;

public final class ResIdConstants {
}
