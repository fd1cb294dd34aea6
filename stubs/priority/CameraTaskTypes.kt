// Stand-in for datatransport's Priority (stored as its ordinal); not the real library.
package priority

enum class PriorityLevel { DEFAULT, VERY_LOW, HIGHEST }
