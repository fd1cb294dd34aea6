// Stand-in for the Maps CameraUpdateFactory (the same factory as mapinternal.CameraUpdateProvider); not the real library.
package app.maps

typealias CameraUpdateFactory = mapinternal.CameraUpdateProvider
