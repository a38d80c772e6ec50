/*
 * Gson adapter factory that reads a work-team value sent either as an array of JSON strings or as
 * one JSON string, where each string holds an encoded WorkTeam object. The factory ignores the
 * requested type token and always returns this adapter wrapped with nullSafe, so a JSON null
 * yields null before read runs. Writing is unsupported and throws.
 */
package com.jalvovia.arimobile.utils

import com.jalvovia.arimobile.data.auth.WorkTeam
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.google.gson.stream.MalformedJsonException
import java.io.IOException

class WorkTeamsTypeAdapterFactory<E>
private constructor() : TypeAdapterFactory {

  override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T> {
    return WorkTeamsTypeAdapter().nullSafe() as TypeAdapter<T>
  }

  // Reads work teams given either as an array of JSON strings or as a single JSON string
  private class WorkTeamsTypeAdapter : TypeAdapter<List<WorkTeam>>() {
    override fun write(out: JsonWriter?, list: List<WorkTeam>?) {
      throw UnsupportedOperationException()
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): List<WorkTeam> {
      when (`in`.peek()) {
        JsonToken.BEGIN_ARRAY -> {
          val list = mutableListOf<WorkTeam>()

          `in`.beginArray()

          while (`in`.hasNext()) {
            val string = `in`.nextString()
            // Each element is itself JSON text, so it is decoded by a fresh default Gson rather
            // than the outer one.
            val workTeam = Gson().fromJson(string, WorkTeam::class.java)

            list.add(workTeam)
          }
          `in`.endArray()

          return list
        }
        // A lone string becomes a one-element list.
        JsonToken.STRING -> {
          val string = `in`.nextString()
          return arrayListOf(Gson().fromJson(string, WorkTeam::class.java))
        }
        // Unreachable while wrapped by nullSafe, which consumes null tokens itself.
        JsonToken.NULL -> throw AssertionError("Must never happen: check if the type adapter configured with .nullSafe()")
        JsonToken.NAME, JsonToken.END_ARRAY, JsonToken.END_OBJECT, JsonToken.END_DOCUMENT -> throw MalformedJsonException("Unexpected token: " + `in`.peek())
        else -> throw AssertionError("Must never happen: " + `in`.peek())
      }
    }
  }
}
