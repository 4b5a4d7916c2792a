package com.ixdevex.uplive.model.event;

/**
 * Tells that the game package was updated.
 */
public class UpdateZipEvent {

}
