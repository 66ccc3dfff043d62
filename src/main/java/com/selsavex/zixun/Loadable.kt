/*
 * Declares an empty marker interface that carries no members.
 */
package com.selsavex.zixun

interface Loadable
