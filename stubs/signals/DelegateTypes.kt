// Stand-in for a Play services no-argument success callback; not the real library.
package signals

interface SuccessSignal { fun onSuccess() }
