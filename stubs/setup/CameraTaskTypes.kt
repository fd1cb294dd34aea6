// Stand-in for the work CameraX's initInternal attempts (camera factory setup); not the real library.
package setup

fun interface InitAttempt {
    fun run()
}
