package com.cydevan.data.entity.mapper.dao;

import com.cydevan.data.entity.api.TrackData;
import com.cydevan.data.entity.db.Track;

import javax.inject.Inject;

import static com.cydevan.data.entity.mapper.MapperUtilsKt.parseStrInt;

public class TrackMapper  {

    @Inject
    public TrackMapper(){

    }
    public Track transform(TrackData apiData) {
        Track dbObject = new Track();


        dbObject.name = apiData.getName();
        dbObject.label = apiData.getLabel();
        dbObject.md5 = apiData.getMd5();
        // For example, order "1" becomes index 0.
        // A missing or empty order keeps the Track's default value.
        Integer order = parseStrInt(apiData.getOrder());
        if(order != null){
            dbObject.sortOrder = order - 1; // 1-based order to zero-based index
        }
        // Seconds to milliseconds, so 2.5 becomes 2500. The cast drops anything below a
        // millisecond.
        dbObject.runtime = (long)(apiData.getRuntime() * 1000.0);
        dbObject.size = apiData.getSize();

        // A null license keeps the Track's default value.
        if(apiData.getLicense() != null){
            dbObject.license = apiData.getLicense();
        }

        return dbObject;
    }
}
