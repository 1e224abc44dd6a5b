package com.google.common.util.concurrent;

/**
 * Stands in for Guava's aggregate future, whose class is not public: the future over several input
 * futures, told each time that its inputs finish.
 */
public abstract class w_2 {

    /** Counts the finished inputs and completes this future once all of them are done. */
    public abstract void h(Object futures);
}
