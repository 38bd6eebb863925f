package com.sydavel.app.data.database.converters

import com.google.gson.reflect.TypeToken

// tipo associado ao type converters
class LongListTypeToken : TypeToken<List<Long>>()
