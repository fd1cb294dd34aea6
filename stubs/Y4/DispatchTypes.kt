// Stand-in for a drawer toggle holder (obfuscated name) used by VariantHolder; not the real library.
package Y4

class a_2
