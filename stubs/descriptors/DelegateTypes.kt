// Stand-in for a class descriptor (used by TaggedDelegate); not the real library.
package descriptors

interface Descriptor
