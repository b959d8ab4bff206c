package com.ralnezo.shapeyou.Models;

/**
 * A food in the shared "foods" node, or a food type with its icon. A food logged to a meal also
 * carries food_time (the meal) and id (its key under that meal).
 */
public class FoodModel {
    private String food_name;
    private String type;
    private int calories;
    private int serving;
    private int icon;
    private String food_time;
    private String id;

    public FoodModel() {
    }

    public FoodModel(String food_name, String type, int calories, int serving, int icon) {
        this.food_name = food_name;
        this.type = type;
        this.calories = calories;
        this.serving = serving;
        this.icon = icon;
    }

    public FoodModel(String type, int icon) {
        this.type = type;
        this.icon = icon;
    }

    public String getFood_name() {
        return food_name;
    }

    public String getType() {
        return type;
    }

    public int getCalories() {
        return calories;
    }

    public int getServing() {
        return serving;
    }

    public int getIcon() {
        return icon;
    }

    public String getFood_time() {
        return food_time;
    }

    public void setFood_time(String food_time) {
        this.food_time = food_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
