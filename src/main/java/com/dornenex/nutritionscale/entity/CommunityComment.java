package com.dornenex.nutritionscale.entity;

import java.util.List;

public class CommunityComment {
}
