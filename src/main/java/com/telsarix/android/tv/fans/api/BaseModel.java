/*
 * Empty base class whose subclasses inherit the Serializable contract.
 */
package com.telsarix.android.tv.fans.api;

import java.io.Serializable;

public class BaseModel implements Serializable{
}
