/*
 * Empty Serializable base that lets model subclasses such as PageRequest be serialized.
 */
package com.pelnoro.nsfwlib.model;

import java.io.Serializable;

public abstract class BaseModel implements Serializable{
}
