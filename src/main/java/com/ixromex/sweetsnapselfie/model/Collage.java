/*
 * Holds a width, height, mLeft and mTop, which the constructor takes in that order.
 */
package com.ixromex.sweetsnapselfie.model;

public class Collage {
    public int width;
    public int mTop;
    public int height;
    public int mLeft;

    public Collage(int width, int height, int mLeft, int mTop) {
        this.width = width;
        this.mTop = mTop;
        this.height = height;
        this.mLeft = mLeft;
    }
}
