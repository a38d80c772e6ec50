/*
 * Declares an empty type used as the footage slot in the skill evaluation request bodies.
 */
package com.jalvovia.arimobile.data.skills

class FootageDto
