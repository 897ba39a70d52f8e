package com.jalrario.bean;

/**
 * An offline map city entry of the city list screen.
 */
public class OfflineMapDataCity {
}
