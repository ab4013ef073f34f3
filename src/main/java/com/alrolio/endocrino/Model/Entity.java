/*
 * Requires implementers, such as Drug and FarmGroup, to expose a name.
 */
package com.alrolio.endocrino.Model;

public interface Entity {
    public String getName();
}
