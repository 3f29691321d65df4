/*
 * Wraps a public list of Collage entries, which stays null until it is assigned.
 */
package com.ixromex.sweetsnapselfie.model;

import java.util.ArrayList;

public class CollageList {
    public ArrayList<Collage> collageArrayList;
}
