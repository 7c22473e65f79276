package com.brareno.android.tournament.webservices;

/**
 * Marks what a WebServiceTask takes as a parameter: the resource's name or the body to send.
 */
public interface Request
{
}
