package com.sydavel.app.data.database.converters

import com.google.gson.reflect.TypeToken

// tipo associado ao type converters
class StringListTypeToken : TypeToken<List<String>>()
