/*
 * Gson fills these fields by reflection; the class has no accessors.
 */
package com.brareno.android.tournament.gson;

public class FlightStagePool {
    private String id;
    private String name;
    private String type;
}
