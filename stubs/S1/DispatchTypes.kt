// Stand-in for Glide's model loaders and their factories (obfuscated names) used by VariantHolder; not the real library.
package S1

import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri

/** Model loader: a whether it handles the model, b its load data (key and fetcher). */
interface p_2 {
    fun a(model: Any): Boolean
    fun b(model: Any, width: Int, height: Int, options: L1.g_2?): o_2?
}

/** Loader factory: B builds the loader, taking others from the registry. */
interface q_2 {
    fun B(registry: v_2): p_2
}

/** Registry of factories by (model class, data class); a builds that loader. */
class v_2 {
    @JvmField val factories = HashMap<Pair<Class<*>, Class<*>>, q_2>()
    fun a(model: Class<*>, data: Class<*>): p_2 = factories[model to data]?.B(this) ?: throw IllegalStateException("No loader for $model to $data")
}

/** Asset fetcher factory. */
interface a_2 {
    fun f(assetManager: AssetManager, assetPath: String): M1.e_2
}

/** Local uri fetcher factory. */
interface B_2 {
    fun m(uri: Uri): M1.e_2
}

/** Model cache of kind and size. */
class m_2(@JvmField val kind: Int, @JvmField val size: Long)

/**
 * Kind 0: assets (file:///android_asset/ uris; V the AssetManager, W the a_2). Kind 1: resource ids (V the
 * Resources), loaded as android.resource uris by loader W.
 */
class b_2(@JvmField val kind: Int, @JvmField val V: Any?, @JvmField val W: Any?) : p_2 {
    constructor(resources: Resources, loader: p_2) : this(1, resources, loader)

    override fun a(model: Any) = if (kind == 0) model is Uri && model.scheme == "file" && model.pathSegments.firstOrNull() == "android_asset" else model is Int

    override fun b(model: Any, width: Int, height: Int, options: L1.g_2?): o_2? {
        if (kind == 0) return o_2(model, (W as a_2).f(V as AssetManager, model.toString().substring("file:///android_asset/".length)))
        val res = V as Resources
        val id = model as Int
        val uri = Uri.parse("android.resource://" + res.getResourcePackageName(id) + "/" + res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id))
        return (W as p_2).b(uri, width, height, options)
    }
}

/** Uri loader (file, android.resource and content uris); W makes the fetcher. */
class C_2(@JvmField val W: B_2) : p_2 {
    override fun a(model: Any) = model is Uri && model.scheme in setOf("file", "android.resource", "content")
    override fun b(model: Any, width: Int, height: Int, options: L1.g_2?) = o_2(model, W.m(model as Uri))
}
