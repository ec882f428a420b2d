package com.jalvivel.core

/**
 * How a load runs: the third part of [com.jalvivel.core.data.DataConnectionModel.load], beside
 * the request and its options. Every caller passes the defaults, so it holds nothing yet.
 */
class LoadOptions
