/*
 * Two append-only buckets that FlightStagesDeserializer fills through addPool and
 * addSingleElimination; the getters return the live lists, so callers see later additions and may
 * change them.
 */
package com.brareno.android.tournament.gson;

import java.util.ArrayList;
import java.util.List;

/**
 * A flight's stages, sorted by FlightStagesDeserializer into pools and eliminations.
 */
public class FlightStages {
    /**
     * Created empty, so an instance built with new returns an empty list when nothing was added.
     */
    private List<FlightStagePool> pools = new ArrayList<FlightStagePool>();
    private List<FlightStageSingleElimination> singleEliminations = new ArrayList<FlightStageSingleElimination>();

    public void addPool(FlightStagePool pool) {
        pools.add(pool);
    }

    public void addSingleElimination(FlightStageSingleElimination elimination) {
        singleEliminations.add(elimination);
    }

    public List<FlightStagePool> getPools() {
        return pools;
    }

    public List<FlightStageSingleElimination> getSingleEliminations() {
        return singleEliminations;
    }
}
