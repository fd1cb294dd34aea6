// Stand-in for a fragment-lifecycle marker interface (used by TaggedDelegate); not the real library.
package fragments

interface FragmentAware
