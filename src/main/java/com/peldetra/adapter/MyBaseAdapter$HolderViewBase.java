package com.peldetra.adapter;
