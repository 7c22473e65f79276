/*
 * Gson fills the private fields by reflection; nothing here reads them back.
 */
package com.brareno.android.tournament.gson;

/**
 * An elimination stage; double eliminations are held as this type too.
 */
public class FlightStageSingleElimination {
    private String id;
    private String name;
    private String type;
}
