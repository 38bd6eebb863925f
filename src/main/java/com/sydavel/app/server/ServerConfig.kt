/*
 * Holds the server address and the username and password used with it.
 */
package com.sydavel.app.server

data class ServerConfig(
    val dns:      String,
    val username: String,
    val password: String
)
