/*
 * Holds one property listing as read from the database and turns its raw fields into text for the
 * screens. Prices, rent and area are stored as strings. The display methods add a currency sign or
 * a unit, and isInBetween parses the strings to compare them with a filter's range. Rent and sale
 * listings share the class, so fields that belong to the other kind stay null. FragmentDashboard
 * sets propertyId from the node key after reading.
 */
package com.melratra.rny.home.buyer.model;

import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A listing as stored under post-rent, post-sale and user-posts (the keys of BoPostSale and BoPostRent).
 * Rent listings carry rent, forWhom, availability and amenities; sale listings sellingPrice and
 * area. Serializable so a screen can hand it to a fragment.
 */
public class BoProperty implements Serializable {
    /**
     * The listing's node key, used as the marker title and as the key for lookups on the map.
     */
    private String propertyId;
    private String propertyName;
    private String ownerId;
    private String ownerName;
    private String ownerContactNumber;
    private String locality;
    private String address;
    private String city;
    private double latitude;
    private double longitude;
    private String postedOn;
    private long postedOnLong;
    /**
     * Download URLs in upload order; getHeroImageUrl takes the first one.
     */
    private ArrayList<String> imageUrl;
    private String propertyCondition;
    private String propertyType;
    private String propertyNature;
    private String floorNumber;
    private String description;
    private boolean negotiable;
    private boolean rented;
    /**
     * Kept as text; isInBetween parses it as a whole number, so a value such as "1.5" or one
     * containing commas never falls in a range.
     */
    private String sellingPrice;
    private String area;
    private String rent;
    private String forWhom;
    private String availability;
    private String availableFrom;
    private ArrayList<String> amenities;
    private int starCount;
    /**
     * Starts empty, so a listing built without stars or hits holds an empty map rather than null.
     */
    private Map<String, String> stars = new HashMap<>();
    private int hitCount;
    private Map<String, Boolean> hits = new HashMap<>();

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getOwnerContactNumber() {
        return ownerContactNumber;
    }

    public String getLocality() {
        return locality;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPostedOn() {
        return postedOn;
    }

    public long getPostedOnLong() {
        return postedOnLong;
    }

    public ArrayList<String> getImageUrl() {
        return imageUrl;
    }

    /**
     * The stored image URLs as Uris, for the image uploader's thumbnails.
     */
    public ArrayList<Uri> getImageUris() {
        // Always returns a list, which is empty when imageUrl is null.
        ArrayList<Uri> uris = new ArrayList<>();
        if (imageUrl != null) {
            for (String url : imageUrl) {
                uris.add(Uri.parse(url));
            }
        }
        return uris;
    }

    /**
     * The first image, or null when the listing has none.
     */
    public String getHeroImageUrl() {
        return imageUrl == null || imageUrl.isEmpty() ? null : imageUrl.get(0);
    }

    public String getPropertyCondition() {
        return propertyCondition;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public String getPropertyNature() {
        return propertyNature;
    }

    public String getFloorNumber() {
        return floorNumber;
    }

    public String getDescription() {
        return description;
    }

    public boolean isNegotiable() {
        return negotiable;
    }

    public boolean isRented() {
        return rented;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getArea() {
        return area;
    }

    public String getRent() {
        return rent;
    }

    public String getForWhom() {
        return forWhom;
    }

    public String getAvailability() {
        return availability;
    }

    public String getAvailableFrom() {
        return availableFrom;
    }

    public ArrayList<String> getAmenities() {
        return amenities;
    }

    public int getStarCount() {
        return starCount;
    }

    public Map<String, String> getStars() {
        return stars;
    }

    public int getHitCount() {
        return hitCount;
    }

    public Map<String, Boolean> getHits() {
        return hits;
    }

    public String getLocalityToDisplay() {
        // Address "Flat 4" with locality "North" gives "Flat 4, North"; an empty address gives the
        // locality alone.
        return TextUtils.isEmpty(address) ? locality : address + ", " + locality;
    }

    public String getPropertyNameToDisplay() {
        return propertyName;
    }

    /**
     * "Available now" when vacant, "Available from <date>" when about to vacant, else the stored
     * availability (e.g. "Occupied").
     */
    public String getAvailabilityToDisplay() {
        // The literal is compared first, so a null availability falls through instead of throwing.
        if ("Vacant".equals(availability)) {
            return "Available now";
        }
        // "Occupied" is returned as it is. Any other value with availableFrom "next week" gives
        // "Available from next week", and with no date the raw value is returned, which may be
        // null.
        return "Occupied".equals(availability) || TextUtils.isEmpty(availableFrom) ? availability : "Available from " + availableFrom;
    }

    /**
     * How far it lies from there, e.g. "1.5 km".
     */
    public String getDistanceFrom(Location location) {
        float[] results = new float[1];
        // distanceBetween puts metres in results[0]; dividing by 1000 gives km, so 1534 m becomes
        // "1.5 km".
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), latitude, longitude, results);
        // Locale.ENGLISH keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.ENGLISH, "%.1f km", results[0] / 1000);
    }

    public String getDisplayRent() {
        // The rent is shown as stored between the fixed prefix and suffix, e.g. 15000 sits in the
        // middle.
        return "\u20B9 " + rent + " / month";
    }

    public String getDisplaySellingPrice() {
        return "\u20B9 " + sellingPrice;
    }

    public String getDisplayArea() {
        // An area of "900" gives "900 sq ft".
        return area + " sq ft";
    }

    /**
     * The amenities joined with ", ", or null when there are none.
     */
    public String getAmenitiesAsText() {
        // A list of "Lift" and "Parking" gives "Lift, Parking".
        return amenities == null || amenities.isEmpty() ? null : TextUtils.join(", ", amenities);
    }

    /**
     * The owner's description, or null when it is empty.
     */
    public String getOtherAttractiveFeatures() {
        // An empty description becomes null, so callers treat a blank one and a missing one alike.
        return TextUtils.isEmpty(description) ? null : description;
    }

    public boolean isSellingPriceInBetween(int start, int end) {
        return isInBetween(sellingPrice, start, end);
    }

    public boolean isRentPriceInBetween(int start, int end) {
        return isInBetween(rent, start, end);
    }

    /**
     * Both bounds are inclusive. With start 5000 and end 10000, "10000" matches, while "10001" and
     * "abc" do not; a null price also fails to parse and returns false.
     */
    private static boolean isInBetween(String price, int start, int end) {
        try {
            long value = Long.parseLong(price);
            return value >= start && value <= end;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
