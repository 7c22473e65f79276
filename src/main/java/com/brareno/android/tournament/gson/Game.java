/*
 * Serializable data holder for one game: its numbering and ids, start and end times, a status
 * string, the subvenue, scores, flight and the list of participating teams. Fields use snake_case,
 * and the getters and setters keep those names. It holds values only and has no logic apart from
 * toString.
 */
package com.brareno.android.tournament.gson;

import java.io.Serializable;
import java.util.List;

public class Game implements Serializable {
    /**
     * A fixed serial version keeps previously serialized instances readable as long as later
     * changes to the class stay compatible.
     */
    private static final long serialVersionUID = -404532405962146481L;

    /**
     * Boxed types let every numeric and boolean field be null when a value is absent.
     */
    private Integer game_number;
    private String id;
    private String home_team_id;
    /**
     * Times are kept as raw strings and are never parsed in this class.
     */
    private String starts_at;
    private String ends_at;
    /**
     * A raw status value that GameStatusMapper turns into a localized label.
     */
    private String status;
    private Integer subvenue_id;
    private String subvenue_name;
    private Scores scores;
    /**
     * bye and tbd_time are Boolean objects, so using them directly in a condition throws
     * NullPointerException when they are null.
     */
    private Boolean bye;
    private Boolean tbd_time;
    private String game_id;
    private String flight_id;
    private String flight_name;
    /**
     * The constructor and setter store the list reference as given, so changes made by the caller
     * afterwards are visible here.
     */
    private List<Team> teams;

    public Game(Integer game_number, String id, String home_team_id,
                String starts_at, String ends_at, String status,
                Integer subvenue_id, String subvenue_name, Scores scores,
                Boolean bye, Boolean tbd_time, String game_id,
                String flight_id, String flight_name, List<Team> teams) {
        super();
        this.game_number = game_number;
        this.id = id;
        this.home_team_id = home_team_id;
        this.starts_at = starts_at;
        this.ends_at = ends_at;
        this.status = status;
        this.subvenue_id = subvenue_id;
        this.subvenue_name = subvenue_name;
        this.scores = scores;
        this.bye = bye;
        this.tbd_time = tbd_time;
        this.game_id = game_id;
        this.flight_id = flight_id;
        this.flight_name = flight_name;
        this.teams = teams;
    }

	public Integer getGame_number() {
		return game_number;
	}

	public void setGame_number(Integer game_number) {
		this.game_number = game_number;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHome_team_id() {
		return home_team_id;
	}

	public void setHome_team_id(String home_team_id) {
		this.home_team_id = home_team_id;
	}

	public String getStarts_at() {
		return starts_at;
	}

	public void setStarts_at(String starts_at) {
		this.starts_at = starts_at;
	}

	public String getEnds_at() {
		return ends_at;
	}

	public void setEnds_at(String ends_at) {
		this.ends_at = ends_at;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getSubvenue_id() {
		return subvenue_id;
	}

	public void setSubvenue_id(Integer subvenue_id) {
		this.subvenue_id = subvenue_id;
	}

	public String getSubvenue_name() {
		return subvenue_name;
	}

	public void setSubvenue_name(String subvenue_name) {
		this.subvenue_name = subvenue_name;
	}

	public Scores getScores() {
		return scores;
	}

	public void setScores(Scores scores) {
		this.scores = scores;
	}

	public Boolean getBye() {
		return bye;
	}

	public void setBye(Boolean bye) {
		this.bye = bye;
	}

	public Boolean getTbd_time() {
		return tbd_time;
	}

	public void setTbd_time(Boolean tbd_time) {
		this.tbd_time = tbd_time;
	}

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public String getFlight_id() {
		return flight_id;
	}

	public void setFlight_id(String flight_id) {
		this.flight_id = flight_id;
	}

	public String getFlight_name() {
		return flight_name;
	}

	public void setFlight_name(String flight_name) {
		this.flight_name = flight_name;
	}

    public List<Team> getTeams() {
        return teams;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    @Override
    public String toString() {
        // Includes only some fields: game_number, ends_at, status, subvenue_name, bye and tbd_time
        // are left out, and teams and scores print through their own toString.
        return "Game [id=" + id + ", game_id=" + game_id + ", flight_id=" + flight_id
                + ", flight_name=" + flight_name + ", teams=" + teams + ", scores=" + scores 
                + ", starts_at=" + starts_at + ", subvenue_id=" + subvenue_id + ", home_team_id=" + home_team_id + "]";
    }
}
