// Stand-in for Camera2's request options builder (used by TaggedDelegate); not the real library.
package options

class OptionsBuilder
