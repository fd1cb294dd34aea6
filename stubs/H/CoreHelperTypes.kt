// Stand-in for CameraX's target config option (obfuscated name) used by CoreHelper; not the real library.
package H

object i_2 {
    @JvmField val C: Any = "camerax.core.target.name"
}
