package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for MagicIndicator, which no registry serves: where a title sits, and its text within.
 */
public class PositionData {
    /**
     * Lacks the library's mContentTop and mContentBottom and its size helpers.
     */
    public int mLeft, mTop, mRight, mBottom, mContentLeft, mContentRight;
}
