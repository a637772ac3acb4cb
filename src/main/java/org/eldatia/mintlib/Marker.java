package org.eldatia.mintlib;

public interface Marker {}
