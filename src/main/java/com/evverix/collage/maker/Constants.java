/*
 * Declares no members; being final, it cannot be subclassed.
 */
package com.evverix.collage.maker;

public final class Constants {
}
