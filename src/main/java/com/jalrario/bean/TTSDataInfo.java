/*
 * Persists four strings, Interpret, ProductID, Name and State, through LitePal's DataSupport base,
 * each read and written by direct accessors with no validation.
 */
package com.jalrario.bean;

import org.litepal.crud.DataSupport;

public class TTSDataInfo extends DataSupport {

    private String Interpret;
    private String ProductID;
    private String Name;
    /**
     * State is text, not a number or enum, so checks compare strings; it is null until set.
     */
    private String State;

    public String getInterpret() {
        return Interpret;
    }

    public void setInterpret(String interpret) {
        Interpret = interpret;
    }

    public String getProductID() {
        return ProductID;
    }

    public void setProductID(String productID) {
        ProductID = productID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }
}
