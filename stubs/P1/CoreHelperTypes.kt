// Stand-in for Glide's bitmap pool (obfuscated name) used by CoreHelper; not the real library.
package P1

interface a_2
