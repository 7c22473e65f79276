/*
 * Gson target for the quick-score call's answer; it has no accessors, and a fixed serialVersionUID
 * keeps its serialized form stable.
 */
package com.brareno.android.tournament.gson;

import java.io.Serializable;

/**
 * The API's answer to a quick-score update: the game's id and status as stored.
 */
public class QuickScoreResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String status;
}
