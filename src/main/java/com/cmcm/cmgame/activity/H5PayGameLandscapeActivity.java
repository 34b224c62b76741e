package com.cmcm.cmgame.activity;

/**
 * The pay-game player for landscape games: the same player, held in landscape by its manifest
 * entry.
 */
public class H5PayGameLandscapeActivity extends H5PayGameActivity {
}
