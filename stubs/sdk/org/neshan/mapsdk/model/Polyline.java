// Stand-in for the Neshan map SDK (not to be had here): the app only declares fields of this type.
package org.neshan.mapsdk.model;

public class Polyline {
}
