package com.jalvivel.core

/**
 * Attribute names to use in place of the ones received, for building accessor names.
 */
class NameMapping(val mappings: Map<String, String>)
