/*
 * Bundles several small adapters behind one class. They cover a tag query against a WorkDatabase,
 * a CameraCaptureSession wrapper, per-camera choice of stream sizes, dynamic ranges and frame-rate
 * ranges, string lookup by resource name, and choosing an object factory for a reflected type.
 * They also cover a current-location request made over Play Services binder calls, and callbacks
 * for action modes, data loads, futures and encoders. Each constructor sets kind and stores its
 * inputs in primary and secondary. Each method then casts those two fields to the types it needs,
 * so an instance only works with methods matching the constructor that built it.
 */
package app.core

import B.B0_2
import B.D0_2
import B.G_2
import B.M_2
import B.N_2
import B.Q_2
import B.S_2
import B.b0_2
import D0.Y_2
import O1.B_2
import O1.x
import V1.E_2
import Y5.L_2
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.drawable.BitmapDrawable
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CaptureRequest
import android.media.MediaCodec
import android.os.Build
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.text.TextUtils
import android.util.Pair
import android.util.Range
import android.util.Size
import android.view.MenuItem
import android.view.Surface
import androidx.camera.core.CameraUnavailableException
import androidx.camera.core.InitializationException
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import com.google.android.gms.internal.ads.q5_2
import com.google.android.gms.location.LocationRequest
import com.google.common.util.concurrent.v_2
import g.A_2
import java.io.File
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.Objects
import java.util.Queue
import java.util.SortedMap
import java.util.SortedSet
import java.util.concurrent.ConcurrentMap
import java.util.concurrent.ConcurrentNavigableMap
import java.util.concurrent.atomic.AtomicReference
import l.d1_2
import n3.y_2
import s.a0_2
import s.g0_2
import s.j0_2
import t.u_2

/**
 * This class plays several unrelated roles. kind records which constructor built the
 * instance, and the meaning of primary and secondary depends on it. Each method casts the fields
 * to the types its role expects, so calling a method on an instance built for another role throws
 * ClassCastException.
 */
class CoreHelper : G.c_2, M_2, K2.d_2, M1.d_2, L1.j_2, y3.e_2, j.a_2, a3.i_2, t4.o_2
{
    // Chooses the behavior of toString, onFailure and onSuccess, which branch on it. For example,
    // kind 10 removes an encoder's pending entry, while kind 1 clears a held reference.
    @JvmField
    val kind: Int

    // Its type depends on the constructor: the database for kind 0, a Resources for kind 13, the
    // per-camera map for kind 20. The kind-only constructor stores a plain lock object here, which
    // copyLinkedValues and addCameras synchronize on.
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    companion object
    {
        // Returns an error message for an interface or an abstract class, since neither has a
        // constructor that can produce an instance. Any other class gives null. createConstructor
        // uses this as its last check and wraps a non-null message in A4.g_2 instead of throwing.
        @JvmStatic
        fun checkInstantiable(rawType: Class<*>) : String?
        {
            // The interface test must come first because reflection also reports ABSTRACT for
            // interfaces. Reversing the order would give interfaces the abstract-class message.
            val modifiers: Int = rawType.modifiers
            if (Modifier.isInterface(modifiers))
                return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + rawType.name
            else if (Modifier.isAbstract(modifiers))
                return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.name
            else
                return null
        }
    }

    // Kind 0: primary is the database that getTagsForWorkSpecId queries. secondary is a b_2 built
    // over the same database.
    public constructor(db: WorkDatabase_Impl)
    {
        this.kind = 0
        this.primary = db
        this.secondary = b_2(db, 6)
        app.core.h(db, 19)
    }

    // Kind 21: keeps a live capture session. Field a of the compat object supplies the Handler
    // argument of every captureBurst and setRepeatingRequest call.
    public constructor(session: CameraCaptureSession, captureSessionCompat: t.l_2)
    {
        this.kind = 21
        this.primary = session
        this.secondary = captureSessionCompat
    }

    // Kind 19: secondary starts as an empty AtomicReference. Registering with the logger context
    // comes last, after all three fields are set, because the registered callback holds this
    // instance.
    public constructor(loggerContext: m4.m_2)
    {
        this.kind = 19
        this.primary = loggerContext
        this.secondary = AtomicReference<Any?>()
        loggerContext.a(A.i_2(this, 28))
    }

    // Kind 13: stores the app Resources and the name of the package that owns a fixed resource id,
    // so stringByName searches only that package.
    public constructor(context: Context)
    {
        this.kind = 13
        b3.y_2.h(context)
        val resources: Resources = context.resources
        this.primary = resources
        // getResourcePackageName throws Resources.NotFoundException when the id is not present, so
        // construction fails in that case.
        this.secondary = resources.getResourcePackageName(2132017216)
    }

    // Kind 3: wraps a profile provider. secondary is a c_2 built from the D.a_2 quirks; c() and
    // e() use its W list and X set to filter video profiles by capture size.
    public constructor(profilesProvider: M_2, quirks: A1.s_2)
    {
        this.kind = 3
        this.primary = profilesProvider
        val filters = quirks.e(D.a_2::class.java)
        this.secondary = c_2(filters)
    }

    // Kind 24: used by stopWork, which posts work for the processor onto this executor.
    public constructor(processor: w1.e_2, workTaskExecutor: G1.a_2)
    {
        this.kind = 24
        this.primary = processor
        this.secondary = workTaskExecutor
    }

    // Kind 20: builds one j0_2 per camera id up front and stores it in the HashMap in primary,
    // keyed by id. There is no catch, so an exception for any id aborts the whole constructor.
    @Throws(CameraUnavailableException::class)
    public constructor(context: Context, cameraManager: Any?, cameraIds: LinkedHashSet<String>)
    {
        this.kind = 20
        // One E_2 quirk object is created here and shared by every per-camera entry.
        val cameraQuirks = E_2(23)
        this.primary = HashMap<String, j0_2>()
        this.secondary = cameraQuirks
        // cameraManager is used only when it already is a u_2. Any other value, null included,
        // makes the constructor create a u_2 from the context.
        val managerCompat: u_2 = if (cameraManager is u_2) cameraManager else u_2.a(context, E.q_2.A())
        for (cameraId in cameraIds)
        {
            val combination = j0_2(context, cameraId, managerCompat, cameraQuirks)
            (this.primary as HashMap<String, j0_2>).put(cameraId, combination)
        }
    }

    // Note the argument order: secondary comes before primary here, the reverse of the
    // four-argument constructor.
    public constructor(kind: Int, secondary: Any?, primary: Any?)
    {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Kind 15 gets the bucket name list and the bucket-to-entries map used by getOrAddEntries and
    // getResourceClasses. Every other kind gets a lock object and an insertion-ordered map, the
    // layout that copyLinkedValues and addCameras expect.
    public constructor(kind: Int)
    {
        this.kind = kind
        when (kind)
        {
            15 ->
            {
                this.primary = ArrayList<String>()
                this.secondary = HashMap<String, MutableList<Any?>>()
            }
            else ->
            {
                this.primary = Any()
                this.secondary = LinkedHashMap<String, Any?>()
            }
        }
    }

    // Same as the three-argument constructor but in primary-then-secondary order. The marker flag
    // only tells the two signatures apart and is not stored.
    public constructor(kind: Int, primary: Any?, secondary: Any?, marker: Boolean)
    {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    // Copies the map's values while holding the lock in primary, so callers can iterate the copy
    // while addCameras keeps inserting. The copy keeps insertion order, so cameras come back in
    // the order they were added.
    fun copyLinkedValues() : LinkedHashSet<Any?>
    {
        synchronized(this.primary!!) {
            return LinkedHashSet<Any?>((this.secondary as LinkedHashMap<*, *>).values)
        }
    }

    // Combines executor and listener into one s.j_2 callback, then submits the burst. Returns the
    // session's sequence id and lets CameraAccessException propagate.
    @Throws(CameraAccessException::class)
    fun captureBurst(requests: ArrayList<CaptureRequest>, executor: F.j_2, listener: s.j_2): Int
    {
        val callback = s.j_2(executor, listener)
        return (this.primary as CameraCaptureSession).captureBurst(requests, callback, (this.secondary as t.l_2).a)
    }

    // Same as captureBurst but for a single repeating request; the returned sequence id identifies
    // that repeating request.
    @Throws(CameraAccessException::class)
    fun setRepeatingRequest(request: CaptureRequest, executor: F.j_2, listener: s.x): Int
    {
        val callback = s.j_2(executor, listener)
        return (this.primary as CameraCaptureSession).setRepeatingRequest(request, callback, (this.secondary as t.l_2).a)
    }

    // Looks up a string resource by name in the package captured at construction.
    fun stringByName(name: String) : String?
    {
        val resources: Resources = primary as Resources
        val packageName: String = secondary as String
        val id: Int = resources.getIdentifier(name, "string", packageName)
        // getIdentifier returns 0 for a name with no matching string, so an unknown name yields
        // null instead of a Resources exception.
        if (id == 0)
            return null
        return resources.getString(id)
    }

    // Picks a factory for the token's type by trying these steps in order: EnumSet and EnumMap
    // factories, the class's no-argument constructor, built-in collection and map factories, then
    // checkInstantiable, and finally L4.c_2 for the raw class. The first step that produces a
    // factory wins. A concrete collection class with a no-argument constructor therefore uses its
    // own constructor, not a default collection.
    fun createConstructor(typeToken: U4.a_2) : P4.n_2
    {
        val instanceCreators = this.primary as Map<*, *>
        val type: Type = typeToken.b
        if (instanceCreators.get(type) != null)
            throw ClassCastException()
        val rawType: Class<*> = typeToken.a
        if (instanceCreators.get(rawType) != null)
            throw ClassCastException()

        // EnumSet and EnumMap are given the full generic type rather than the raw class, and are
        // handled before the constructor lookup.
        val specialConstructor: P4.n_2? =
            if (EnumSet::class.java.isAssignableFrom(rawType))
                l_2(type, 17)
            else if (rawType == EnumMap::class.java)
                P4.e_2(type)
            else
                null
        if (specialConstructor != null)
            return specialConstructor

        P4.d_2.f(this.secondary as List<*>)

        /* Uses the no-argument constructor of concrete classes. */
        val defaultConstructor: P4.n_2? = run defaultLookup@{
            // Abstract classes skip this step even when they declare a no-argument constructor,
            // because calling it could not produce an instance.
            if (!Modifier.isAbstract(rawType.modifiers)) {
                val declaredConstructor = try {
                    rawType.getDeclaredConstructor()
                } catch (e: NoSuchMethodException) {
                    // A class with no declared no-argument constructor falls through to the
                    // collection and map checks.
                    return@defaultLookup null
                }
                S4.c_2.a
                var exceptionMessage: String?
                try {
                    // setAccessible may throw. The failure is turned into the returned A4.g_2
                    // carrying the message, rather than thrown from this method.
                    declaredConstructor.setAccessible(true)
                    exceptionMessage = null
                } catch (e: Exception) {
                    exceptionMessage = "Failed making constructor '" + S4.c_2.b(declaredConstructor) +
                            "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " +
                            e.message
                }
                if (exceptionMessage != null)
                    return@defaultLookup A4.g_2(exceptionMessage, 4)
                return@defaultLookup l_2(declaredConstructor, 18)
            }
            null
        }
        if (defaultConstructor != null)
            return defaultConstructor

        // The most specific interface wins: SortedSet is tested before Set, and
        // ConcurrentNavigableMap before ConcurrentMap and SortedMap. Each later type is a
        // supertype of an earlier one and would otherwise match first.
        var collectionConstructor: P4.n_2? = null
        if (Collection::class.java.isAssignableFrom(rawType))
        {
            if (SortedSet::class.java.isAssignableFrom(rawType))
                collectionConstructor = Y2.h(21)
            else if (Set::class.java.isAssignableFrom(rawType))
                collectionConstructor = V3.e_2(22)
            else if (Queue::class.java.isAssignableFrom(rawType))
                collectionConstructor = Y2.h(22)
            else
                collectionConstructor = V3.e_2(23)
        }
        else if (Map::class.java.isAssignableFrom(rawType))
        {
            if (ConcurrentNavigableMap::class.java.isAssignableFrom(rawType))
                collectionConstructor = Y2.h(23)
            else if (ConcurrentMap::class.java.isAssignableFrom(rawType))
                collectionConstructor = V3.e_2(24)
            else if (SortedMap::class.java.isAssignableFrom(rawType))
                collectionConstructor = Y2.h(24)
            else
            {
                // For any other Map, the key type picks the factory. A raw Map, or one whose key
                // is assignable to String, uses Y2.h(25); any other key uses V3.e_2(25). For
                // example, Map<String, Int> keeps keyIsString true, while Map<Long, Int> sets it
                // false.
                var keyIsString = true
                if (type is ParameterizedType)
                {
                    val keyType: Type = type.actualTypeArguments[0]
                    Objects.requireNonNull(keyType)
                    val canonicalKeyType: Type = P4.d_2.a(keyType)
                    val keyRawType: Class<*> = P4.d_2.h(canonicalKeyType)
                    canonicalKeyType.hashCode()
                    if (!String::class.java.isAssignableFrom(keyRawType))
                        keyIsString = false
                }
                collectionConstructor = if (keyIsString) Y2.h(25) else V3.e_2(25)
            }
        }
        if (collectionConstructor != null)
            return collectionConstructor

        // Reached only by types that matched none of the cases above, including interfaces and
        // abstract classes that are not collections or maps.
        val exceptionMessage: String? = checkInstantiable(rawType)
        if (exceptionMessage != null)
            return A4.g_2(exceptionMessage, 3)
        return L4.c_2(rawType, 13)
    }

    // Records the bucket name on first use, keeping first-seen order in the list, and returns the
    // live entry list for it, creating an empty one if needed. Calling it twice with one name
    // returns the same list and adds no duplicate name. Entries added to the returned list are
    // what getResourceClasses later reads.
    @Synchronized
    fun getOrAddEntries(bucket: String) : List<Any?>
    {
        val buckets = this.primary as ArrayList<String>
        if (!buckets.contains(bucket))
            buckets.add(bucket)
        val entriesByBucket = this.secondary as HashMap<String, MutableList<Any?>>
        var entries: MutableList<Any?>? = entriesByBucket.get(bucket)
        if (entries == null)
        {
            entries = ArrayList()
            entriesByBucket.put(bucket, entries)
        }
        return entries
    }

    // Walks buckets in registration order and collects each entry's b class when dataClass is a
    // subtype of entry.a and entry.b is a subtype of resourceClass. The result has no duplicates
    // and keeps first-found order, so classes from earlier buckets come first.
    @Synchronized
    fun getResourceClasses(dataClass: Class<*>, resourceClass: Class<*>) : ArrayList<Class<*>>
    {
        val result = ArrayList<Class<*>>()
        val buckets = this.primary as ArrayList<String>
        val entriesByBucket = this.secondary as HashMap<String, List<d2.c_2>>
        for (bucket in buckets)
        {
            // A bucket name with no entry list in the map is skipped rather than causing a
            // failure.
            val entries: List<d2.c_2> = entriesByBucket.get(bucket) ?: continue
            for (entry in entries)
            {
                if (entry.a.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.b) && !result.contains(entry.b))
                    result.add(entry.b)
            }
        }
        return result
    }

    // For the new use case configs on one camera, picks a resolution, a dynamic range and a
    // frame-rate range for each. It may also give attached surfaces new specs carrying a stream
    // use case option. It resolves dynamic ranges, checks that the surface mix is supported,
    // enumerates every combination of candidate sizes, and keeps the supported one with the
    // highest frame rate that meets the target. The first map of the returned Pair holds specs for
    // the new configs; the second holds updated specs for attached surfaces. Any step that cannot
    // be satisfied throws IllegalArgumentException with a description.
    fun getSuggestedStreamSpecs(cameraMode: Int, cameraId: String, attachedSurfaces: ArrayList<B.a_2>, newUseCaseConfigsSupportedSizes: HashMap<B0_2, List<Size>>) : Pair<HashMap<B0_2, B.l_2>, HashMap<B.a_2, B.l_2>>
    {
        // The configs must not be empty: the size enumeration below reads the first config's size
        // list and would fail on an empty map.
        O.e_2.c("No new use cases to be bound.", !newUseCaseConfigsSupportedSizes.isEmpty())
        // Only camera ids passed to the kind-20 constructor have an entry here; any other id
        // throws.
        val combination: j0_2? = (this.primary as HashMap<String, j0_2>).get(cameraId)
        if (combination == null)
        {
            val message: String = s.q_2.d("No such camera id in supported combination list: ", cameraId)
            throw IllegalArgumentException(message)
        }

        // Refreshes displayInfo.b from displayInfo.a() on every call, before any size work.
        val displayInfo = combination.s_3
        displayInfo.b = displayInfo.a()
        // The first call builds the size definition with combination.b(). Later calls keep it but
        // replace its third field with the current s_3.e() value, so a changed value is picked up.
        if (combination.q == null)
        {
            combination.b()
        }
        else
        {
            val previewSize = combination.s_3.e()
            val sizeDefinition = combination.q
            combination.q = B.n_2(sizeDefinition.a, sizeDefinition.b, previewSize, sizeDefinition.d, sizeDefinition.e, sizeDefinition.f, sizeDefinition.g)
        }

        val surfaceConfigs = ArrayList<B.m_2>()
        for (attached in attachedSurfaces)
            surfaceConfigs.add(attached.a)

        // Priorities come from option B0_2.v, defaulting to 0. Only distinct values are kept, then
        // sorted and reversed.
        val newUseCaseConfigList = ArrayList<B0_2>(newUseCaseConfigsSupportedSizes.keys)
        val orderedIndices = ArrayList<Int>()
        val priorities = ArrayList<Int>()
        for (config in newUseCaseConfigList)
        {
            val priority = config.h(B0_2.v, 0) as Int
            if (!priorities.contains(priority))
                priorities.add(priority)
        }
        /* Highest priority first. */
        Collections.sort(priorities)
        Collections.reverse(priorities)
        // orderedIndices lists config indices by descending priority, keeping map iteration order
        // within a priority. For example, priorities [0, 2, 0] give distinct values [2, 0] and
        // indices [1, 0, 2].
        for (priority in priorities)
        {
            for (config in newUseCaseConfigList)
            {
                if (priority == (config.h(B0_2.v, 0) as Int))
                    orderedIndices.add(newUseCaseConfigList.indexOf(config))
            }
        }

        // The candidate set starts as every supported dynamic range. It is passed to Q.L_2.i with
        // each attached range here and with each newly resolved range below, so later resolutions
        // see a set updated by earlier ones.
        val dynamicRangeResolver = combination.v_3
        val attachedDynamicRanges = LinkedHashSet<z.s_2>()
        for (attached in attachedSurfaces)
            attachedDynamicRanges.add(attached.d)
        val dynamicRangeInfo = dynamicRangeResolver.Y as k.d_2
        val supportedDynamicRanges = (dynamicRangeInfo.W as u.b_2).c()
        val candidateDynamicRanges = HashSet<z.s_2>(supportedDynamicRanges)
        for (attachedRange in attachedDynamicRanges)
            Q.L_2.i(candidateDynamicRanges, attachedRange, dynamicRangeInfo)

        val fullySpecifiedConfigs = ArrayList<B0_2>()
        val partiallySpecifiedConfigs = ArrayList<B0_2>()
        val unspecifiedConfigs = ArrayList<B0_2>()
        val unspecifiedDynamicRange = z.s_2.c
        // Configs are split by how fully their request is given. Fully specified means an encoding
        // that is neither 0 nor 2 with a nonzero bit depth. Any other non-default request is
        // partial, and z.s_2.c is unspecified. Fully specified ones resolve first. For example,
        // encoding 1 with bit depth 8 is full, while encoding 2 with bit depth 10 is partial.
        for (index in orderedIndices)
        {
            val config = newUseCaseConfigList.get(index)
            val requested = config.h(S_2.g, unspecifiedDynamicRange) as z.s_2
            if (requested == unspecifiedDynamicRange)
            {
                unspecifiedConfigs.add(config)
            }
            else
            {
                val encoding = requested.a
                if (encoding != 2)
                {
                    val bitDepth = requested.b
                    if ((encoding == 0 || bitDepth != 0) && (encoding != 0 || bitDepth == 0))
                    {
                        fullySpecifiedConfigs.add(config)
                        continue
                    }
                }
                partiallySpecifiedConfigs.add(config)
            }
        }

        val resolvedDynamicRanges = HashMap<B0_2, z.s_2>()
        val newDynamicRanges = LinkedHashSet<z.s_2>()
        val orderedConfigs = ArrayList<B0_2>()
        orderedConfigs.addAll(fullySpecifiedConfigs)
        orderedConfigs.addAll(partiallySpecifiedConfigs)
        orderedConfigs.addAll(unspecifiedConfigs)
        for (config in orderedConfigs)
        {
            val requested = config.h(S_2.g, unspecifiedDynamicRange) as z.s_2
            val useCaseName = config.f(H.i_2.C)
            // When requested.b() holds, the request is taken as is and accepted only while still
            // in the candidate set. Otherwise the search tries, in this order: z.s_2.d for
            // encoding 1 with depth 0, a match among attached ranges, a match among ranges
            // resolved earlier in this call, z.s_2.d via Q.L_2.d, the 10-bit set, and finally any
            // other candidate that Q.L_2.a accepts.
            val resolved: z.s_2? = run resolve@{
                if (!requested.b()) {
                    val standardDynamicRange = z.s_2.d
                    val encoding = requested.a
                    val bitDepth = requested.b
                    // Encoding 1 with bit depth 0 maps straight to z.s_2.d, and resolution fails
                    // if that range is no longer a candidate.
                    if (encoding == 1 && bitDepth == 0) {
                        return@resolve if (candidateDynamicRanges.contains(standardDynamicRange)) standardDynamicRange else null
                    }
                    var match: z.s_2? = Q.L_2.g(requested, attachedDynamicRanges, candidateDynamicRanges)
                    if (match != null) {
                        a.a_2.n("DynamicRangeResolver",
                                "Resolved dynamic range for use case " + useCaseName + " from existing attached surface.\n" +
                                requested + "\n->\n" + match)
                        return@resolve match
                    }
                    match = Q.L_2.g(requested, newDynamicRanges, candidateDynamicRanges)
                    if (match != null) {
                        a.a_2.n("DynamicRangeResolver",
                                "Resolved dynamic range for use case " + useCaseName +
                                " from concurrently bound use case.\n" + requested + "\n->\n" + match)
                        return@resolve match
                    }
                    if (Q.L_2.d(requested, standardDynamicRange, candidateDynamicRanges)) {
                        a.a_2.n("DynamicRangeResolver",
                                "Resolved dynamic range for use case " + useCaseName +
                                " to no compatible HDR dynamic ranges.\n" + requested + "\n->\n" + standardDynamicRange)
                        return@resolve standardDynamicRange
                    }
                    if (encoding == 2 && (bitDepth == 10 || bitDepth == 0)) {
                        val tenBitDynamicRanges = LinkedHashSet<z.s_2>()
                        val recommended: z.s_2?
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            recommended = a0_2.a(dynamicRangeResolver.X as t.n_2)
                            if (recommended != null)
                                tenBitDynamicRanges.add(recommended)
                        } else {
                            recommended = null
                        }
                        tenBitDynamicRanges.add(z.s_2.e)
                        match = Q.L_2.g(requested, tenBitDynamicRanges, candidateDynamicRanges)
                        if (match != null) {
                            a.a_2.n("DynamicRangeResolver",
                                    s.q_2.g("Resolved dynamic range for use case ", useCaseName, " from ",
                                    if (match == recommended) "recommended" else "required",
                                    " 10-bit supported dynamic range.\n").append(requested).append("\n->\n")
                                    .append(match).toString())
                            return@resolve match
                        }
                    }
                    // O.e_2.i checks that every candidate satisfies b(). z.s_2.d is skipped in
                    // this loop because it was already tried through Q.L_2.d.
                    for (candidate in candidateDynamicRanges) {
                        O.e_2.i("Candidate dynamic range must be fully specified.", candidate.b())
                        if (candidate != standardDynamicRange && Q.L_2.a(requested, candidate)) {
                            a.a_2.n("DynamicRangeResolver",
                                    "Resolved dynamic range for use case " + useCaseName +
                                    " from validated dynamic range constraints or supported HDR dynamic ranges.\n" +
                                    requested + "\n->\n" + candidate)
                            return@resolve candidate
                        }
                    }
                    return@resolve null
                }
                if (candidateDynamicRanges.contains(requested)) requested else null
            }
            // A resolved range goes back into the candidate set. If it is not already attached, it
            // is also added to newDynamicRanges, so later configs in this loop can reuse it.
            if (resolved != null)
            {
                Q.L_2.i(candidateDynamicRanges, resolved, dynamicRangeInfo)
                resolvedDynamicRanges.put(config, resolved)
                if (!attachedDynamicRanges.contains(resolved))
                    newDynamicRanges.add(resolved)
                continue
            }
            // A single unresolvable request aborts the whole call. The message lists both the
            // device's supported ranges and the narrowed candidate set.
            val failedUseCaseName = config.f(H.i_2.C)
            val supportedText: String = TextUtils.join("\n  ", supportedDynamicRanges)
            val constrainedText: String = TextUtils.join("\n  ", candidateDynamicRanges)
            val message: String = s.q_2.f(StringBuilder("Unable to resolve supported dynamic range. The dynamic range may not be supported on the device or may not be allowed concurrently with other attached use cases.\nUse case:\n  ")
                    .append(failedUseCaseName).append("\nRequested dynamic range:\n  ").append(requested)
                    .append("\nSupported dynamic ranges:\n  "), supportedText,
                    "\nConstrained set of concurrent dynamic ranges:\n  ", constrainedText)
            throw IllegalArgumentException(message)
        }

        // Any resolved range with bit depth 10 raises the required depth from 8 to 10; for
        // example, resolved depths [8, 10, 8] give 10.
        var requiredBitDepth = 8
        for (resolvedRange in resolvedDynamicRanges.values)
        {
            if (resolvedRange.b == 10)
            {
                requiredBitDepth = 10
                break
            }
        }
        val featureSettings = s.c_2(cameraMode, requiredBitDepth)
        // Ten-bit output is allowed only in mode 0. Modes 1 and 2 are named in the message, and
        // any other nonzero mode is reported as DEFAULT.
        if (cameraMode != 0 && requiredBitDepth == 10)
        {
            val message: String = "No supported surface combination is found for camera device - Id : " + combination.g +
                    ". Ten bit dynamic range is not currently supported in " +
                    (if (cameraMode != 1) (if (cameraMode != 2) "DEFAULT" else "ULTRA_HIGH_RESOLUTION_CAMERA") else "CONCURRENT_CAMERA") +
                    " camera mode."
            throw IllegalArgumentException(message)
        }
        // Each new config is added at a fixed 640x480 size. This list is used only by the two
        // support checks that follow, before any real size is chosen.
        for (config in newUseCaseConfigList)
        {
            val format = config.p()
            surfaceConfigs.add(B.m_2.a(cameraMode, format, Size(640, 480), combination.i(format)))
        }

        g0_2.a
        // The flag is set when g0_2.c accepts any attached surface (using its first capture type)
        // or any new config. When set, the stream use case path is not tried at all.
        var hasFlaggedUseCase = false
        for (attached in attachedSurfaces)
        {
            val captureType = attached.e.get(0)
            if (g0_2.c(attached.f, captureType))
            {
                hasFlaggedUseCase = true
                break
            }
        }
        if (!hasFlaggedUseCase)
        {
            for (config in newUseCaseConfigList)
            {
                if (g0_2.c(config, config.j()))
                {
                    hasFlaggedUseCase = true
                    break
                }
            }
        }

        // streamUseCaseConfigs stays non-null only while the stream use case path remains
        // possible; later steps test it to decide whether to search and apply stream use cases.
        var streamUseCaseConfigs: List<*>? = if (combination.o && !hasFlaggedUseCase) combination.d(featureSettings, surfaceConfigs) else null
        val isSupported: Boolean = combination.a(featureSettings, surfaceConfigs)
        // Fails early when neither the stream use case check nor the plain support check accepts
        // the surface mix.
        if (streamUseCaseConfigs == null && !isSupported)
        {
            val message: String = "No supported surface combination is found for camera device - Id : " + combination.g +
                    ".  May be attempting to bind too many use cases. Existing surfaces: " + attachedSurfaces +
                    " New configs: " + newUseCaseConfigList
            throw IllegalArgumentException(message)
        }

        // The target frame rate starts as the intersection of the attached surfaces' ranges,
        // skipping null ones and any range disjoint from the running result. maxFrameRate is
        // narrowed by combination.h for each attached surface. For example, [15,30] and [24,60]
        // give [24,30], and a later [60,60] is disjoint and left out.
        var maxFrameRate = Integer.MAX_VALUE
        var targetFrameRateRange: Range<Int>? = null
        for (attached in attachedSurfaces)
        {
            val attachedRange = attached.g
            if (targetFrameRateRange == null)
            {
                targetFrameRateRange = attachedRange
            }
            else if (attachedRange != null)
            {
                try
                {
                    targetFrameRateRange = targetFrameRateRange.intersect(attachedRange)
                }
                catch (e: IllegalArgumentException) { } /* Disjoint ranges keep the current target. */
            }
            maxFrameRate = combination.h(maxFrameRate, attached.b, attached.c)
        }

        /* Supported sizes per use case, with the preferred size first. */
        val supportedSizesPerConfig = ArrayList<List<Size>>()
        for (index in orderedIndices)
        {
            val config = newUseCaseConfigList.get(index)
            val supportedSizes = newUseCaseConfigsSupportedSizes.get(config) as List<Size>
            val format = config.p()
            v.k_2.a.d(v.y_2::class.java)
            v_2.h(combination.i).d(v.c_2::class.java)
            // Capture size type is 2 for YUV_420_888, 3 for JPEG, 4 for RAW_SENSOR and 1 for
            // anything else. It is used only to ask v.m_2.c for a preferred size.
            val captureSizeType = if (format == ImageFormat.YUV_420_888) 2 else if (format == ImageFormat.JPEG) 3 else if (format == ImageFormat.RAW_SENSOR) 4 else 1
            var prioritizedSizes: List<Size> = supportedSizes
            // Reordering happens only when combination.u.W is non-null and a preferred size
            // exists. The preferred size then moves to the front and is removed from its later
            // position.
            if ((combination.u.W as v.m_2?) != null)
            {
                val preferredSize: Size? = v.m_2.c(captureSizeType)
                if (preferredSize != null)
                {
                    val reorderedSizes = ArrayList<Size>()
                    prioritizedSizes = reorderedSizes
                    reorderedSizes.add(preferredSize)
                    for (size in supportedSizes)
                    {
                        if (!size.equals(preferredSize))
                            reorderedSizes.add(size)
                    }
                }
            }
            supportedSizesPerConfig.add(prioritizedSizes)
        }

        // The count is the product of the list sizes; for example, lists of 3 and 2 sizes give 6.
        // Any empty list makes the product 0, and the call fails.
        var totalCombinations = 1
        for (sizes in supportedSizesPerConfig)
            totalCombinations *= sizes.size
        if (totalCombinations == 0)
            throw IllegalArgumentException("Failed to find supported resolutions.")

        /* Every combination of sizes, one size per use case. */
        val allSizeCombinations = ArrayList<ArrayList<Size>>()
        for (combinationIndex in 0 until totalCombinations)
            allSizeCombinations.add(ArrayList())
        // Builds the cartesian product like an odometer, with the highest-priority config as the
        // slowest digit. For config k, repeat is the product of the sizes of all later configs,
        // and combination i takes sizes[(i % currentRepeat) / repeat]. With lists of 3 and 2,
        // combination 5 takes entry 5 % 6 / 2 = 2 of the first list and 5 % 2 / 1 = 1 of the
        // second.
        var nextRepeat = totalCombinations / supportedSizesPerConfig.get(0).size
        var currentRepeat = totalCombinations
        for (configIndex in 0 until supportedSizesPerConfig.size)
        {
            val repeat = nextRepeat
            val sizes = supportedSizesPerConfig.get(configIndex)
            for (combinationIndex in 0 until totalCombinations)
                allSizeCombinations.get(combinationIndex).add(sizes.get(combinationIndex % currentRepeat / repeat))
            if (configIndex < supportedSizesPerConfig.size - 1)
            {
                nextRepeat = repeat / supportedSizesPerConfig.get(configIndex + 1).size
                currentRepeat = repeat
            }
        }

        // Each new config's range (option B0_2.x) narrows the target further, highest priority
        // first. A disjoint range is ignored, so a higher-priority range wins over a conflicting
        // lower one.
        for (index in orderedIndices)
        {
            val configRange = newUseCaseConfigList.get(index).h(B0_2.x, null) as Range<Int>?
            if (targetFrameRateRange == null)
            {
                targetFrameRateRange = configRange
                continue
            }
            if (configRange != null)
            {
                try
                {
                    targetFrameRateRange = targetFrameRateRange.intersect(configRange)
                }
                catch (e: IllegalArgumentException) { } /* Disjoint ranges keep the current target. */
            }
        }

        val attachedSurfaceStreamSpecs = HashMap<B.a_2, B.l_2>()
        val suggestedStreamSpecs = HashMap<B0_2, B.l_2>()
        val surfaceIndexToAttachedSurface = HashMap<Int, B.a_2>()
        val surfaceIndexToUseCaseConfig = HashMap<Int, B0_2>()
        // Searches the size combinations in order for one that combination.d accepts and where
        // g0_2.b accepts every surface's stream use case. combination.g fills the two index maps;
        // they are cleared after each rejected attempt, so after a break they describe only the
        // accepted combination.
        if (streamUseCaseConfigs != null)
        {
            outer@ for (sizes in allSizeCombinations)
            {
                streamUseCaseConfigs = combination.d(featureSettings,
                        combination.g(cameraMode, attachedSurfaces, sizes, newUseCaseConfigList, orderedIndices, maxFrameRate,
                        surfaceIndexToAttachedSurface, surfaceIndexToUseCaseConfig).first as List<*>)
                val candidateConfigs = streamUseCaseConfigs
                if (candidateConfigs != null)
                {
                    for (surfaceIndex in 0 until candidateConfigs.size)
                    {
                        val streamUseCase = (candidateConfigs.get(surfaceIndex) as B.m_2).c
                        var captureType = D0_2.STREAM_SHARING
                        if (surfaceIndexToAttachedSurface.containsKey(surfaceIndex))
                        {
                            val attached = surfaceIndexToAttachedSurface.get(surfaceIndex)!!
                            val captureTypes = attached.e
                            // An attached surface with exactly one capture type is checked with
                            // that type. Otherwise it is checked as STREAM_SHARING against its
                            // whole list.
                            if (attached.e.size == 1)
                                captureType = captureTypes.get(0)
                            if (g0_2.b(captureType, streamUseCase, captureTypes))
                                continue
                        }
                        else
                        {
                            if (!surfaceIndexToUseCaseConfig.containsKey(surfaceIndex))
                                throw AssertionError("SurfaceConfig does not map to any use case")
                            val config = surfaceIndexToUseCaseConfig.get(surfaceIndex)!!
                            // A config whose capture type is STREAM_SHARING passes its N.d_2.W
                            // list; any other config passes an empty list.
                            val sharedCaptureTypes: List<*> =
                                if (config.j() == captureType) (config as N.d_2).f(N.d_2.W) as List<*> else Collections.EMPTY_LIST
                            if (g0_2.b(config.j(), streamUseCase, sharedCaptureTypes))
                                continue
                        }
                        streamUseCaseConfigs = null
                        break
                    }
                }
                val checkedConfigs = streamUseCaseConfigs
                if (checkedConfigs != null)
                {
                    val characteristics = combination.i
                    // On API 33 and later, a combination is accepted only if every surface's use
                    // case appears in SCALER_AVAILABLE_STREAM_USE_CASES. On older versions, or
                    // with no advertised use cases, streamUseCaseConfigs is reset to null and the
                    // search moves on, so the search can only end in success there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    {
                        val availableUseCases = characteristics.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
                        if (availableUseCases != null && availableUseCases.size != 0)
                        {
                            val supportedUseCases = HashSet<Long>()
                            for (useCase in availableUseCases)
                                supportedUseCases.add(useCase)
                            var allSupported = true
                            for (surfaceConfig in checkedConfigs)
                            {
                                if (!supportedUseCases.contains((surfaceConfig as B.m_2).c))
                                {
                                    allSupported = false
                                    break
                                }
                            }
                            if (allSupported)
                                break@outer
                        }
                    }
                    streamUseCaseConfigs = null
                }
                surfaceIndexToAttachedSurface.clear()
                surfaceIndexToUseCaseConfig.clear()
            }
            // Reaching here with nothing found and the plain check also failed means no usable
            // combination exists.
            if (streamUseCaseConfigs == null && !isSupported)
            {
                val message: String = "No supported surface combination is found for camera device - Id : " + combination.g +
                        ".  May be attempting to bind too many use cases. Existing surfaces: " + attachedSurfaces +
                        " New configs: " + newUseCaseConfigList
                throw IllegalArgumentException(message)
            }
        }

        // Scans all size combinations once, tracking two winners: one for the plain support check
        // (combination.a) and one for the stream use case check (combination.d). Until a track
        // finds a combination that meets the target, it keeps the highest frame rate seen. A
        // combination that meets the target replaces the track's pick and freezes that track. The
        // loop stops once both tracks have met the target.
        var bestSizes: List<Size>? = null
        var bestStreamUseCaseSizes: List<Size>? = null
        var bestStreamUseCaseFrameRate = Integer.MAX_VALUE
        var bestFrameRate = Integer.MAX_VALUE
        var foundSupported = false
        var foundStreamUseCase = false
        for (sizes in allSizeCombinations)
        {
            val result = combination.g(cameraMode, attachedSurfaces, sizes, newUseCaseConfigList, orderedIndices, maxFrameRate, null, null)
            val configs = result.first as List<*>
            val frameRate = result.second as Int
            // A combination misses the target only when a target exists and its frame rate is
            // below both maxFrameRate and the target's lower bound. For example, with target
            // [24,30] and maxFrameRate 60, a rate of 15 misses, while a rate of 60 meets it.
            val meetsTarget = !(targetFrameRateRange != null && maxFrameRate > frameRate && frameRate < targetFrameRateRange.lower)
            if (!foundSupported && combination.a(featureSettings, configs))
            {
                if (bestFrameRate == Integer.MAX_VALUE || bestFrameRate < frameRate)
                {
                    bestFrameRate = frameRate
                    bestSizes = sizes
                }
                if (meetsTarget)
                {
                    if (foundStreamUseCase)
                    {
                        bestFrameRate = frameRate
                        bestSizes = sizes
                        break
                    }
                    bestFrameRate = frameRate
                    bestSizes = sizes
                    foundSupported = true
                }
            }
            if (streamUseCaseConfigs != null && !foundStreamUseCase && combination.d(featureSettings, configs) != null)
            {
                if (bestStreamUseCaseFrameRate == Integer.MAX_VALUE || bestStreamUseCaseFrameRate < frameRate)
                {
                    bestStreamUseCaseFrameRate = frameRate
                    bestStreamUseCaseSizes = sizes
                }
                if (meetsTarget)
                {
                    bestStreamUseCaseFrameRate = frameRate
                    if (foundSupported)
                    {
                        bestStreamUseCaseSizes = sizes
                        break
                    }
                    bestStreamUseCaseSizes = sizes
                    foundStreamUseCase = true
                }
            }
        }
        // bestSizes stays null only if no combination passed combination.a; a stream use case
        // winner alone is not enough.
        if (bestSizes == null)
        {
            val message: String = "No supported surface combination is found for camera device - Id : " + combination.g +
                    " and Hardware level: " + combination.k +
                    ". May be the specified resolution is too large and not supported. Existing surfaces: " + attachedSurfaces +
                    " New configs: " + newUseCaseConfigList
            throw IllegalArgumentException(message)
        }

        /* Picks the available AE target range that best matches the target range. */
        val expectedFrameRateRange: Range<*>?
        if (targetFrameRateRange != null)
        {
            val availableRanges = combination.i.a(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES) as Array<Range<Int>>?
            if (availableRanges != null)
            {
                // Both ends of the target are capped at bestFrameRate; for example, target [30,60]
                // with bestFrameRate 30 gives [30,30].
                val lower: Int = Math.min(targetFrameRateRange.lower, bestFrameRate)
                val upper: Int = Math.min(targetFrameRateRange.upper, bestFrameRate)
                val boundedRange = Range<Int>(lower, upper)
                // selectedRange equal to B.l_2.e means nothing has been chosen yet. Ranges whose
                // lower bound exceeds bestFrameRate are never considered.
                var selectedRange = B.l_2.e
                var currentIntersectSize = 0
                for (availableRange in availableRanges)
                {
                    var candidate: Range<Int> = availableRange
                    if (bestFrameRate >= candidate.lower)
                    {
                        if (selectedRange == B.l_2.e)
                            selectedRange = candidate
                        // An available range equal to the bounded range wins at once and ends the
                        // loop.
                        if (candidate == boundedRange)
                        {
                            selectedRange = candidate
                            break
                        }
                        var decided = false
                        var intersectFailed = false
                        try
                        {
                            // The first candidate that overlaps the bounded range sets
                            // currentIntersectSize and is kept. A later candidate whose overlap,
                            // as measured by j0_2.f, is smaller is replaced by the current
                            // selection, so it cannot win.
                            val intersectSize = j0_2.f(candidate.intersect(boundedRange))
                            if (currentIntersectSize == 0)
                            {
                                currentIntersectSize = intersectSize
                                decided = true
                            }
                            else if (intersectSize < currentIntersectSize)
                            {
                                candidate = selectedRange
                                decided = true
                            }
                        }
                        catch (e: IllegalArgumentException)
                        {
                            intersectFailed = true
                        }
                        // Otherwise, compare overlap size and overlap share (overlap divided by
                        // the range's own length). With a larger overlap, the candidate wins if
                        // its share is at least 0.5 or at least the current share. With an equal
                        // overlap, the higher share wins, then the higher lower bound. With a
                        // smaller overlap, it wins only if the current share is under 0.5 and its
                        // own share is higher.
                        if (!decided && !intersectFailed)
                        {
                            try
                            {
                                val selectedIntersect: Double = j0_2.f(selectedRange.intersect(boundedRange)).toDouble()
                                val candidateIntersectSize = j0_2.f(candidate.intersect(boundedRange))
                                val candidateLength = j0_2.f(candidate)
                                val candidateIntersect: Double = candidateIntersectSize.toDouble()
                                val selectedLength = j0_2.f(selectedRange)
                                val candidateRatio: Double = candidateIntersect / candidateLength
                                val selectedRatio: Double = selectedIntersect / selectedLength
                                if (candidateIntersect > selectedIntersect)
                                {
                                    if (candidateRatio >= 0.5 || candidateRatio >= selectedRatio)
                                        selectedRange = candidate
                                }
                                else if (candidateIntersect == selectedIntersect)
                                {
                                    if (candidateRatio > selectedRatio)
                                        selectedRange = candidate
                                    else if (candidateRatio == selectedRatio && candidate.lower > selectedRange.lower)
                                        selectedRange = candidate
                                }
                                else if (selectedRatio < 0.5 && candidateRatio > selectedRatio)
                                {
                                    selectedRange = candidate
                                }
                            }
                            catch (e: IllegalArgumentException)
                            {
                                intersectFailed = true
                            }
                        }
                        // currentIntersectSize is reset to the selection's overlap, and candidate
                        // is set to the selection, so the assignment at the end of the loop keeps
                        // it.
                        if (!decided && !intersectFailed)
                        {
                            try
                            {
                                currentIntersectSize = j0_2.f(boundedRange.intersect(selectedRange))
                                candidate = selectedRange
                            }
                            catch (e: IllegalArgumentException)
                            {
                                intersectFailed = true
                            }
                        }
                        // Range.intersect throws for disjoint ranges. In that case the candidate
                        // is skipped whenever some overlap was already found. Otherwise a smaller
                        // j0_2.e value against the bounded range wins. At equal values the
                        // candidate wins unless its lower bound is at most the selection's upper
                        // bound and its j0_2.f is at least the selection's.
                        if (intersectFailed && (currentIntersectSize != 0 ||
                                j0_2.e(candidate, boundedRange) >= j0_2.e(selectedRange, boundedRange) &&
                                (j0_2.e(candidate, boundedRange) != j0_2.e(selectedRange, boundedRange) ||
                                candidate.lower <= selectedRange.upper && j0_2.f(candidate) >= j0_2.f(selectedRange))))
                        {
                            continue
                        }
                        selectedRange = candidate
                    }
                }
                expectedFrameRateRange = selectedRange
            }
            else
            {
                // Without AE target ranges from the camera, B.l_2.e is used.
                expectedFrameRateRange = B.l_2.e
            }
        }
        else
        {
            expectedFrameRateRange = null
        }

        // Combinations were built in orderedIndices order, so each config takes the size at its
        // priority position. For example, if orderedIndices is [1, 0], config 0 takes
        // bestSizes[1].
        for (config in newUseCaseConfigList)
        {
            val resolution = bestSizes.get(orderedIndices.indexOf(newUseCaseConfigList.indexOf(config)))
            val defaultFrameRateRange = B.l_2.e
            // Every config has an entry here, because the resolution loop throws for any config it
            // cannot resolve.
            val dynamicRange = resolvedDynamicRanges.get(config)!!
            // Only these four options are copied into the spec's implementation options, each only
            // when the config sets it.
            val options = b0_2.k()
            val streamUseCaseOption = r.b_2.Y
            if (config.g(streamUseCaseOption))
                options.n(streamUseCaseOption, config.f(streamUseCaseOption))
            val booleanOption = B0_2.y
            if (config.g(booleanOption))
                options.n(booleanOption, config.f(booleanOption))
            val firstIntegerOption = Q_2.W
            if (config.g(firstIntegerOption))
                options.n(firstIntegerOption, config.f(firstIntegerOption))
            val secondIntegerOption = S_2.f
            if (config.g(secondIntegerOption))
                options.n(secondIntegerOption, config.f(secondIntegerOption))
            val implementationOptions = r.b_2(options, 26)
            // Without a target range, the spec uses B.l_2.e.
            val frameRateRange = expectedFrameRateRange ?: defaultFrameRateRange
            suggestedStreamSpecs.put(config, B.l_2(resolution, dynamicRange, frameRateRange, implementationOptions))
        }

        val finalStreamUseCaseConfigs = streamUseCaseConfigs
        // Stream use case options are applied only when the stream use case winner has the same
        // frame rate and exactly the same sizes as the chosen sizes, so applying them cannot
        // change the resolution already picked.
        if (finalStreamUseCaseConfigs != null && bestFrameRate == bestStreamUseCaseFrameRate && bestSizes.size == bestStreamUseCaseSizes!!.size)
        {
            var sizesMatch = true
            for (index in 0 until bestSizes.size)
            {
                if (!bestSizes.get(index).equals(bestStreamUseCaseSizes.get(index)))
                {
                    sizesMatch = false
                    break
                }
            }
            if (sizesMatch)
            {
                var optionsApplied = false
                val characteristics = combination.i
                // On API 33 and later, stream use cases set explicitly through option r.b_2.Y take
                // precedence. The first attached surface sets override or default mode, and mixing
                // non-zero with zero or absent values throws. For example, an attached surface
                // with 3 and configs with 3 and 4 give override mode with {3, 4}, and a config
                // without the option then throws.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                {
                    val useCaseConfigs = ArrayList<B0_2>(suggestedStreamSpecs.keys)
                    for (attached in attachedSurfaces)
                        Objects.requireNonNull(attached.f)
                    for (config in useCaseConfigs)
                        Objects.requireNonNull(suggestedStreamSpecs.get(config)!!.d)
                    val availableUseCases = characteristics.a(CameraCharacteristics.SCALER_AVAILABLE_STREAM_USE_CASES) as LongArray?
                    if (availableUseCases != null && availableUseCases.size != 0)
                    {
                        val supportedUseCases = HashSet<Long>()
                        for (useCase in availableUseCases)
                            supportedUseCases.add(useCase)
                        val requestedUseCases = HashSet<Long>()
                        var hasOverride: Boolean
                        var hasDefault: Boolean
                        val attachedIterator = attachedSurfaces.iterator()
                        if (attachedIterator.hasNext())
                        {
                            val firstAttached = attachedIterator.next()
                            val attachedOptions: G_2 = firstAttached.f
                            if (!attachedOptions.g(r.b_2.Y) || (firstAttached.f.f(r.b_2.Y) as Long) == 0L)
                            {
                                hasOverride = false
                                hasDefault = true
                            }
                            else
                            {
                                hasOverride = true
                                hasDefault = false
                            }
                        }
                        else
                        {
                            hasOverride = false
                            hasDefault = false
                        }
                        for (config in useCaseConfigs)
                        {
                            // A config without the option counts as default and is only allowed
                            // when no override has been seen.
                            if (!config.g(r.b_2.Y))
                            {
                                if (hasOverride)
                                    throw IllegalArgumentException("Either all use cases must have non-default stream use case assigned or none should have it")
                            }
                            else
                            {
                                val useCase = config.f(r.b_2.Y) as Long
                                if (useCase != 0L)
                                {
                                    if (hasDefault)
                                        throw IllegalArgumentException("Either all use cases must have non-default stream use case assigned or none should have it")
                                    requestedUseCases.add(useCase)
                                    hasOverride = true
                                    continue
                                }
                                if (hasOverride)
                                    throw IllegalArgumentException("Either all use cases must have non-default stream use case assigned or none should have it")
                            }
                            hasDefault = true
                        }
                        // hasDefault stays false only when every config gave a non-zero use case.
                        // If the camera advertises all of them, g0_2.a rebuilds the options of
                        // attached and new specs from their own values; otherwise the computed use
                        // cases are applied below.
                        if (!hasDefault)
                        {
                            var allSupported = true
                            for (useCase in requestedUseCases)
                            {
                                if (!supportedUseCases.contains(useCase))
                                {
                                    allSupported = false
                                    break
                                }
                            }
                            if (allSupported)
                            {
                                for (attached in attachedSurfaces)
                                {
                                    val attachedOptions = attached.f
                                    val updatedOptions = g0_2.a(attachedOptions, attachedOptions.f(r.b_2.Y) as Long)
                                    if (updatedOptions != null)
                                    {
                                        val resolution = attached.c
                                        var frameRateRange = B.l_2.e
                                        val attachedDynamicRange = attached.d
                                        val attachedRange = attached.g
                                        if (attachedRange != null)
                                            frameRateRange = attachedRange
                                        attachedSurfaceStreamSpecs.put(attached, B.l_2(resolution, attachedDynamicRange, frameRateRange, updatedOptions))
                                    }
                                }
                                for (config in useCaseConfigs)
                                {
                                    val streamSpec = suggestedStreamSpecs.get(config)!!
                                    val specOptions = streamSpec.d
                                    val updatedOptions = g0_2.a(specOptions, specOptions.f(r.b_2.Y) as Long)
                                    if (updatedOptions != null)
                                    {
                                        // The spec is rebuilt through its builder, so only the
                                        // field assigned here changes.
                                        val builder = streamSpec.a()
                                        builder.Z = updatedOptions
                                        suggestedStreamSpecs.put(config, builder.i())
                                    }
                                }
                                optionsApplied = true
                            }
                        }
                    }
                }
                // Applies the stream use case found by the search to each surface, using the index
                // maps from the accepted combination. When g0_2.a returns null, that spec is left
                // unchanged.
                if (!optionsApplied)
                {
                    for (surfaceIndex in 0 until finalStreamUseCaseConfigs.size)
                    {
                        val streamUseCase = (finalStreamUseCaseConfigs.get(surfaceIndex) as B.m_2).c
                        if (surfaceIndexToAttachedSurface.containsKey(surfaceIndex))
                        {
                            val attached = surfaceIndexToAttachedSurface.get(surfaceIndex)!!
                            val updatedOptions = g0_2.a(attached.f, streamUseCase)
                            if (updatedOptions != null)
                            {
                                val resolution = attached.c
                                var frameRateRange = B.l_2.e
                                val attachedDynamicRange = attached.d
                                val attachedRange = attached.g
                                if (attachedRange != null)
                                    frameRateRange = attachedRange
                                attachedSurfaceStreamSpecs.put(attached, B.l_2(resolution, attachedDynamicRange, frameRateRange, updatedOptions))
                            }
                        }
                        else
                        {
                            if (!surfaceIndexToUseCaseConfig.containsKey(surfaceIndex))
                                throw AssertionError("SurfaceConfig does not map to any use case")
                            val config = surfaceIndexToUseCaseConfig.get(surfaceIndex)!!
                            val streamSpec = suggestedStreamSpecs.get(config)!!
                            val updatedOptions = g0_2.a(streamSpec.d, streamUseCase)
                            if (updatedOptions != null)
                            {
                                val builder = streamSpec.a()
                                builder.Z = updatedOptions
                                suggestedStreamSpecs.put(config, builder.i())
                            }
                        }
                    }
                }
            }
        }
        // The attached map holds only surfaces whose options were rebuilt; the first map has an
        // entry for every new config.
        return Pair(suggestedStreamSpecs, attachedSurfaceStreamSpecs)
    }

    // Runs a one-argument query for the distinct tags of a work spec and returns them in cursor
    // order; an unknown id gives an empty list.
    fun getTagsForWorkSpecId(workSpecId: String) : ArrayList<String>
    {
        val statement = f1.r_2.e(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        statement.j(1, workSpecId)
        val database: WorkDatabase = this.primary as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = database.m(statement)
        val tags: ArrayList<String>
        // The finally block closes the cursor and releases the statement even if reading a row
        // throws.
        try
        {
            // Presizing to the cursor's row count avoids resizing the list while reading.
            tags = ArrayList(cursor.count)
            while (cursor.moveToNext())
                tags.add(cursor.getString(0))
        }
        finally
        {
            cursor.close()
            statement.k()
        }
        return tags
    }

    // Adds every id from the factory under the same lock that copyLinkedValues uses, storing the
    // result of cameraFactory.c for each. An id already present is overwritten.
    @Throws(InitializationException::class)
    fun addCameras(cameraFactory: d1_2)
    {
        synchronized(this.primary!!) {
            try {
                for (cameraId in LinkedHashSet<String>(cameraFactory.Z)) {
                    a.a_2.n("CameraRepository", "Added camera: " + cameraId)
                    (this.secondary as LinkedHashMap<String, Any?>).put(cameraId, cameraFactory.c(cameraId))
                }
            } catch (e: CameraUnavailableException) {
                // Cameras added before the failing id stay in the map; the camera exception is
                // rethrown wrapped in InitializationException.
                throw InitializationException(e)
            }
        }
    }

    // Does not stop anything itself: it builds an F1.i_2 from the processor, id and reason, with
    // the flag false, hands it to the executor and returns at once.
    fun stopWork(workSpecId: w1.j_2, reason: Int)
    {
        val runnable = F1.i_2(this.primary as w1.e_2, workSpecId, false, reason)
        (this.secondary as G1.a_2).b(runnable)
    }

    // Gets the current location for the task by trying up to three service paths in order. The
    // first needs feature location_updates_with_callback at version 1 or more; the second needs
    // get_current_location at version 2 or more; the last registers a one-shot location update.
    // The first two read a cancel token from the reply binder. Every path gives an action to
    // cancellationToken when one was passed.
    override fun accept(clientObject: Any?, taskSourceObject: Any?)
    {
        val taskSource = taskSourceObject as y3.k_2
        val client = clientObject as n3.i_2
        val currentLocationRequest = this.primary as r3.a_2
        val cancellationToken = this.secondary as y3.a_2?

        var cancelToken: b3.l_2? = null
        val features = client.i()
        // A null feature list skips this path.
        if (features != null)
        {
            var feature: Y2.d_2? = null
            for (candidate in features)
            {
                if ("location_updates_with_callback" == candidate.V)
                {
                    feature = candidate
                    break
                }
            }
            if (feature != null && feature.a() >= 1L)
            {
                val service: q5_2 = client.t() as y_2
                val callback = n3.f_2(taskSource)
                val receiver = n3.k_2(4, null, callback, null, null)
                val data: Parcel = service.t()
                n3.c_2.b(data, currentLocationRequest)
                n3.c_2.b(data, receiver)
                // The reply may carry no binder, in which case a null cancel token is passed on.
                val reply: Parcel = service.L0(data, 92)
                val binder: IBinder? = reply.readStrongBinder()
                b3.k_2.W
                if (binder != null)
                {
                    val localInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                    // A binder in the same process returns its local object; otherwise a proxy is
                    // built on the ICancelToken descriptor.
                    if (localInterface is b3.l_2)
                        cancelToken = localInterface
                    else
                        cancelToken = b3.M_2(binder, "com.google.android.gms.common.internal.ICancelToken", 2)
                }
                // The reply parcel is recycled once the binder has been read from it.
                reply.recycle()
                cancellationToken?.a(X.r_2(cancelToken, 13))
                return
            }
        }

        val currentLocationFeatures = client.i()
        if (currentLocationFeatures != null)
        {
            var feature: Y2.d_2? = null
            for (candidate in currentLocationFeatures)
            {
                if ("get_current_location" == candidate.V)
                {
                    feature = candidate
                    break
                }
            }
            if (feature != null && feature.a() >= 2L)
            {
                val service: q5_2 = client.t() as y_2
                val callback = n3.f_2(taskSource)
                val data: Parcel = service.t()
                n3.c_2.b(data, currentLocationRequest)
                data.writeStrongBinder(callback)
                val reply: Parcel = service.L0(data, 87)
                val binder: IBinder? = reply.readStrongBinder()
                b3.k_2.W
                if (binder != null)
                {
                    val localInterface: IInterface? = binder.queryLocalInterface("com.google.android.gms.common.internal.ICancelToken")
                    if (localInterface is b3.l_2)
                        cancelToken = localInterface
                    else
                        cancelToken = b3.M_2(binder, "com.google.android.gms.common.internal.ICancelToken", 2)
                }
                reply.recycle()
                cancellationToken?.a(a3.l_2(cancelToken, 12))
                return
            }
        }

        /* Falls back to a single location update request. */
        val listenerCallback = L_2(17, client, taskSource, false)
        val listenerHolder = M0.f_2(listenerCallback)
        val listenerKey = listenerHolder.c
        Objects.requireNonNull(listenerKey)
        val transport = c_2(18, listenerHolder, taskSource, false)
        val registrationSource = y3.k_2()
        // Builds a LocationRequest from the current request's fields, with the interval fields at
        // 0 and h_2 set true. The duration must be greater than 0, or b3.y_2.a rejects it.
        val builder = r3.d_2(currentLocationRequest.X, 0L)
        builder.c = 0L
        val duration = currentLocationRequest.Y
        b3.y_2.a("durationMillis must be greater than 0", duration > 0L)
        builder.e = duration
        builder.b(currentLocationRequest.W)
        builder.c(currentLocationRequest.V)
        builder.l = currentLocationRequest.Z
        val throttleBehavior = currentLocationRequest.a0
        // Throttle behavior must be 0, 1 or 2. Any other value fails the b3.y_2.c check, with the
        // value formatted into the message.
        val validThrottle = throttleBehavior == 0 || throttleBehavior == 1 || throttleBehavior == 2
        b3.y_2.c(validThrottle, "throttle behavior %d must be a ThrottleBehavior.THROTTLE_* constant", throttleBehavior)
        builder.k = throttleBehavior
        builder.h_2 = true
        builder.m = currentLocationRequest.b0
        val request: LocationRequest = builder.a()
        val registrationKey = listenerHolder.c
        Objects.requireNonNull(registrationKey)

        var useCallbackApi = false
        val callbackFeatures = client.i()
        if (callbackFeatures != null)
        {
            var feature: Y2.d_2? = null
            for (candidate in callbackFeatures)
            {
                if ("location_updates_with_callback" == candidate.V)
                {
                    feature = candidate
                    break
                }
            }
            useCallbackApi = feature != null && feature.a() >= 1L
        }

        // The listener map is updated under its own lock. In the non-callback path, an existing
        // listener for the same key throws IllegalStateException, so a key cannot be registered
        // twice.
        synchronized(client.A) {
            val existing = client.A.get(registrationKey) as n3.h?
            if (existing != null && !useCallbackApi) {
                Objects.requireNonNull(existing.W)
                throw IllegalStateException()
            }
            val listener = n3.h(transport)
            client.A.put(registrationKey, listener)
            if (useCallbackApi) {
                val service: q5_2 = client.t() as y_2
                val tag = "GetCurrentLocation@" + System.identityHashCode(registrationKey.a)
                val receiver = n3.k_2(2, existing, listener, null, tag)
                val statusCallback = n3.e_2(null, registrationSource)
                val data: Parcel = service.t()
                n3.c_2.b(data, receiver)
                n3.c_2.b(data, request)
                data.writeStrongBinder(statusCallback)
                service.N0(data, 88)
            } else {
                val service: q5_2 = client.t() as y_2
                val requestInternal = n3.l_2(request, null, false, false, false, false, Long.MAX_VALUE)
                val resultCallback = n3.d_2(registrationSource, listener)
                val tag = "GetCurrentLocation@" + System.identityHashCode(registrationKey.a)
                val update = n3.m_2(1, requestInternal, null, listener, null, resultCallback, tag)
                val data: Parcel = service.t()
                n3.c_2.b(data, update)
                service.N0(data, 59)
            }
        }
        // After registration, an n3.b_2 for the task source goes to the registration task, and the
        // cancellation token gets an e_2 built from the client and the listener key.
        registrationSource.a.a(n3.b_2(taskSource))
        cancellationToken?.a(e_2(18, client, listenerKey))
    }

    override fun a(mode: j.b_2?, menuItem: MenuItem?) : Boolean
    {
        return (this.primary as j.a_2).a(mode, menuItem)
    }

    // Reports a failed load to generator.W.g, with the original key b0 and the fetcher's data
    // source.
    override fun b(exception: Exception?)
    {
        val generator = secondary as B_2
        val loadData = primary as S1.o_2
        val current = generator.a0
        // Results are ignored unless generator.a0 is this same object, so callbacks from a
        // replaced load have no effect.
        if (current != null && current === loadData)
        {
            val originalKey = generator.b0
            val fetcher = loadData.c
            val dataSource = fetcher.f()
            generator.W.g(originalKey, exception, fetcher, dataSource)
        }
    }

    // Returns the profiles for a quality; an unsupported quality gives null. With a non-empty
    // filter W list, only video profiles whose capture size is in the filter's X set are kept, and
    // the other three parts are copied over. If none remain, the result is null. For example, a
    // 1920x1080 profile survives only if X contains Size(1920, 1080).
    override fun c(quality: Int): N_2?
    {
        val profilesProvider = primary as M_2
        if (profilesProvider.e(quality))
        {
            var profiles: N_2? = profilesProvider.c(quality)
            val filter = secondary as c_2
            if (!(filter.W as ArrayList<*>).isEmpty())
            {
                if (profiles == null)
                    return null
                if ((filter.W as ArrayList<*>).isEmpty())
                    return profiles
                val filteredVideoProfiles = ArrayList<B.f_2>()
                for (videoProfile in profiles.c() as List<B.f_2>)
                {
                    val captureSize = Size(videoProfile.e, videoProfile.f)
                    if ((filter.X as Set<*>).contains(captureSize))
                        filteredVideoProfiles.add(videoProfile)
                }

                if (filteredVideoProfiles.isEmpty())
                    return null
                profiles = B.e_2.e(profiles.d(), profiles.a(), profiles.b(), filteredVideoProfiles)
            }
            return profiles
        }
        return null
    }

    // Handles data only for the current load. When the data is non-null and the disk cache
    // strategy accepts the fetcher's data source, it is stored in generator.Z and W.s() is called.
    // Otherwise the data, the source key and the original key go to W.c. A null result always
    // takes the second route.
    override fun d(data: Any?)
    {
        val generator = secondary as B_2
        val loadData = primary as S1.o_2
        val current = generator.a0
        if (current != null && current === loadData)
        {
            val diskCacheStrategy = generator.V.p
            if (data != null && diskCacheStrategy.a(loadData.c.f()))
            {
                generator.Z = data
                generator.W.s()
                return
            }
            val sourceKey = loadData.a
            val fetcher = loadData.c
            val dataSource = fetcher.f()
            val originalKey = generator.b0
            generator.W.c(sourceKey, data, fetcher, dataSource, originalKey)
        }
    }

    // Follows the same rules as c(): true when the quality is supported and, with a non-empty
    // filter, at least one video profile size is in the filter's set. It stops at the first match
    // instead of building the filtered list.
    override fun e(quality: Int): Boolean
    {
        val profilesProvider = primary as M_2
        if (profilesProvider.e(quality))
        {
            val filter = secondary as c_2
            if (!(filter.W as ArrayList<*>).isEmpty())
            {
                val profiles: N_2? = profilesProvider.c(quality)
                if (profiles == null)
                    return false

                if ((filter.W as ArrayList<*>).isEmpty())
                    return !profiles.c().isEmpty()
                for (videoProfile in profiles.c() as List<B.f_2>)
                {
                    val captureSize = Size(videoProfile.e, videoProfile.f)
                    if ((filter.X as Set<*>).contains(captureSize))
                        return true
                }

                return false
            }
            return true
        }
        return false
    }

    override fun f(mode: j.b_2?, menu: k.l_2?) : Boolean
    {
        return (this.primary as j.a_2).f(mode, menu)
    }

    // Ends an action mode in this order. It notifies the wrapped callback, removes the pending s0
    // callback when r0_3 is set, and calls b() on any running t0 animation. It then animates q0 to
    // 0, reports the end to i0, clears p0, calls D0.N_2.c on the sub decor, and finally calls K().
    override fun g(mode: j.b_2?)
    {
        (this.primary as j.a_2).g(mode)
        val delegate = secondary as A_2
        if (delegate.r0_3 != null)
            delegate.g0.getDecorView().removeCallbacks(delegate.s0)

        if (delegate.q0 != null)
        {
            val previousAnimation = delegate.t0
            if (previousAnimation != null)
            {
                previousAnimation.b()
            }

            /* Fades the action mode view out. */
            val anim = Y_2.a(delegate.q0)
            anim.a(0.0f)
            // The new animation is kept in t0, so the next end of an action mode can call b() on
            // it first.
            delegate.t0 = anim
            anim.d(g.s_2(this, 2))
        }
        (delegate.i0 as g.l_2).onSupportActionModeFinished(delegate.p0)
        delegate.p0 = null
        val subDecor = delegate.v0
        Y_2.a
        D0.N_2.c(subDecor)
        delegate.K()
    }

    // Calls D0.N_2.c on the sub decor before delegating the prepare call to the wrapped callback.
    override fun h(mode: j.b_2?, menu: k.l_2?) : Boolean
    {
        val subDecor = (secondary as A_2).v0
        Y_2.a
        D0.N_2.c(subDecor)
        return (this.primary as j.a_2).h(mode, menu)
    }

    // Runs an androidx.activity.n_2, built from the other helper's secondary, on the executor in
    // the other helper's primary. The other helper must therefore hold those types.
    override fun i(other: CoreHelper)
    {
        if ((secondary as AtomicReference<*>).get() != null)
            throw ClassCastException()
        val runnable = androidx.activity.n_2(other.secondary as r4.a_2, 14)
        (other.primary as w4.c_2).execute(runnable)
    }

    override fun l(options: L1.g_2?): Int
    {
        return 2
    }

    // Takes the bitmap out of the BitmapDrawable held by data, wraps it with the pool from
    // primary, and lets the encoder in secondary write it to file. Data of any other type throws
    // ClassCastException.
    override fun n(data: Any?, file: File?, options: L1.g_2?): Boolean
    {
        val bitmap: Bitmap = ((data as x).get() as BitmapDrawable).bitmap
        val bitmapPool = primary as P1.a_2
        val bitmapResource = V1.c_2(bitmapPool, bitmap)
        return (this.secondary as V1.b_2).n(bitmapResource, file, options)
    }

    // Removes this task source from the map in secondary's X once the task completes, whatever the
    // outcome.
    override fun onComplete(task: y3.j_2?)
    {
        ((secondary as L_2).X as MutableMap<Any?, Any?>).remove(primary as y3.k_2)
    }

    // For kind 1, clears the holder's W only if it still refers to this instance's primary. For
    // kind 10, drops the pending entry and reports code 1 for MediaCodec.CodecException and 0 for
    // anything else. Every other kind expects a z.Y_2 failure and reports result 1 for the surface
    // to the consumer in primary.
    override fun onFailure(throwable: Throwable)
    {
        when (kind)
        {
            1 ->
            {
                t3.b_2.a()
                val holder = secondary as L_2
                val current = holder.W as A.p_2?
                if ((primary as A.p_2?) === current)
                    holder.W = null
            }
            10 ->
            {
                val encoderCallback = secondary as X.y_2
                encoderCallback.j.n.remove(primary as X.j_2)
                val encoder = encoderCallback.j
                if (throwable is MediaCodec.CodecException)
                    encoder.b(1, throwable.message, throwable)
                else
                    encoder.b(0, throwable.message, throwable)
            }
            else ->
            {
                O.e_2.i("Camera surface session should only fail with request cancellation. Instead failed due to:\n" + throwable,
                        throwable is z.Y_2)
                (primary as C0.a_2).accept(z.h(1, secondary as Surface))
            }
        }
    }

    // For kind 1 this does nothing; for kind 10 it only drops the pending entry. Other kinds
    // report result 0 for the surface, so 0 and 1 separate success from failure for the same
    // surface.
    override fun onSuccess(result: Any?)
    {
        when (kind)
        {
            1 ->
            {
            }
            10 ->
            {
                (secondary as X.y_2).j.n.remove(primary as X.j_2)
            }
            else ->
            {
                (primary as C0.a_2).accept(z.h(0, secondary as Surface))
            }
        }
    }

    override fun toString(): String
    {
        when (kind)
        {
            // kind 4 prints its two values as bounds and 7 prints its map; other roles use
            // the default.
            4 -> return "Bounds{lower=" + (primary as u0.c_2) + " upper=" + (secondary as u0.c_2) + "}"
            7 -> return (primary as Map<*, *>).toString()
            else -> return super.toString()
        }
    }

    // Calls u() on a J2.x built from the context, the stored string and the url, then reports
    // SUCCESS. An exception from u() propagates instead.
    override fun zza(url: String?): K2.k_2
    {
        J2.L_2.l
        F2.n_2.B.c
        J2.x(primary as Context, secondary as String, url, null).u()
        return K2.k_2.SUCCESS
    }
}
