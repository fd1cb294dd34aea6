// Stand-in for Play services' RemoteCall; not the real library.
package remotecall

interface BinderCall<A, B> { fun accept(client: A, completion: B) }
