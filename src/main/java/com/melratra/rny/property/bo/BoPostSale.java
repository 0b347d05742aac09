/*
 * Builds a sale listing's map in two ways: as a new listing, which fills in the counters and
 * posting date itself, or as an edited listing, which is handed them. Both paths end in the second
 * constructor. That constructor passes the shared keys to BoPost and adds description, area,
 * sellingPrice and "rented" set to false.
 */
package com.melratra.rny.property.bo;

import com.melratra.rny.util.Common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A sale listing as written to post-sale and user-posts.
 */
public class BoPostSale extends BoPost {

    /**
     * A new listing: no stars or hits yet, posted now.
     */
    public BoPostSale(String ownerName, String ownerEmail, String ownerContactNumber, String locality, double latitude,
                      double longitude, String city, long postedOnLong, ArrayList<String> imageUrl, int hitCount,
                      String propertyCondition, String propertyNature, String propertyType, String description,
                      String area, String floorNumber, String sellingPrice, boolean negotiable, String propertyName,
                      String address, String propertyId) {
        // Starts starCount at 0 with empty star and hit maps, but passes the caller's hitCount
        // through unchanged; postedOn is derived from postedOnLong so both stored forms of the
        // time agree. The parameters come in a different order than in the other constructor
        // (postedOnLong and hitCount early, description after propertyType), so check positions
        // when editing either call.
        this(ownerName, ownerEmail, ownerContactNumber, locality, latitude, longitude, city, imageUrl, propertyCondition,
                propertyNature, propertyType, description, area, floorNumber, sellingPrice, negotiable, propertyName,
                address, 0, new HashMap<String, String>(), hitCount, new HashMap<String, Boolean>(),
                Common.convertLongToDate(postedOnLong), postedOnLong, propertyId);
    }

    /**
     * An edited listing, keeping the stars, hits and posting time it had.
     */
    public BoPostSale(String ownerName, String ownerEmail, String ownerContactNumber, String locality, double latitude,
                      double longitude, String city, ArrayList<String> imageUrl, String propertyCondition,
                      String propertyNature, String propertyType, String description, String area, String floorNumber,
                      String sellingPrice, boolean negotiable, String propertyName, String address, int starCount,
                      Map<String, String> stars, int hitCount, Map<String, Boolean> hits, String postedOn,
                      long postedOnLong, String propertyId) {
        super(ownerName, ownerEmail, ownerContactNumber, locality, latitude, longitude, city, imageUrl,
                propertyCondition, propertyNature, propertyType, floorNumber, negotiable, propertyName, address,
                starCount, stars, hitCount, hits, postedOn, postedOnLong, propertyId);
        values.put("description", description);
        values.put("area", area);
        values.put("sellingPrice", sellingPrice);
        // False marks a sale listing; BoPostRent writes true.
        values.put("rented", false);
    }
}
