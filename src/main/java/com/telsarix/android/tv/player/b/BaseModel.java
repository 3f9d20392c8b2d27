/*
 * Empty Serializable base type that adds no fields or methods.
 */
package com.telsarix.android.tv.player.b;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
